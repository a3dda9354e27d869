/*
 * Click listener that hides the clicked view with GONE and then detaches itself, so the view stops
 * handling clicks.
 */
package com.drarario.daily;

import android.view.View;

/*package*/ class HideOnClickListener implements View.OnClickListener {

    /*package*/ final ShowResultRunnable owner;

    /*package*/ HideOnClickListener(ShowResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        v.setOnClickListener(null);
    }

}
