/*
 * Click listener that closes its activity: any click on the view it is set on calls exitActivity
 * on the held BaseFragmentActivity.
 */
package com.drarario.daily;

import android.view.View;

/*package*/ class ActivityClickListener implements View.OnClickListener {

    /*package*/ final BaseFragmentActivity activity;

    /*package*/ ActivityClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitActivity();
    }

}
