/*
 * Title-bar listener that keeps TitleBar.TitleClickListener's own handling by calling super first.
 * It then forwards plain clicks to the fragment's onTitleClick, and the base class's onTitleClick
 * event to the fragment's onTitleDoubleClick.
 */
package com.drarario.daily;

import android.view.View;

import com.drarario.daily.view.TitleBar;

/*package*/ class FragmentTitleBarListener extends TitleBar.TitleClickListener {

    /*package*/ final BaseFragment fragment;

    /*package*/ FragmentTitleBarListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        fragment.onTitleClick();
    }

    @Override
    public void onTitleClick(View v) {
        super.onTitleClick(v);
        fragment.onTitleDoubleClick();
    }

}
