/*
 * Runnable that shows a long toast for a string resource id, using the Context held by
 * AppContextHolder, which must already be set.
 */
package com.drarario.daily;

import android.widget.Toast;

/*package*/ final class LongResIdToastRunnable implements Runnable {

    /*package*/ final int resId;

    /*package*/ LongResIdToastRunnable(int resId) {
        this.resId = resId;
    }

    @Override
    public void run() {
        Toast.makeText(AppContextHolder.getContext(), resId, Toast.LENGTH_LONG).show();
    }

}
