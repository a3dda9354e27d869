/*
 * Click listener that sends any click on its view to goBack on the held BaseFragment.
 */
package com.drarario.daily;

import android.view.View;

/*package*/ class FragmentClickListener implements View.OnClickListener {

    /*package*/ final BaseFragment fragment;

    /*package*/ FragmentClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }

}
