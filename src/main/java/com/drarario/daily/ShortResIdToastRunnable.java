/*
 * Runnable that shows a short toast for a string resource id, using the Context held by
 * AppContextHolder, which must already be set beforehand.
 */
package com.drarario.daily;

import android.widget.Toast;

/*package*/ final class ShortResIdToastRunnable implements Runnable {

    /*package*/ final int resId;

    /*package*/ ShortResIdToastRunnable(int resId) {
        this.resId = resId;
    }

    @Override
    public void run() {
        Toast.makeText(AppContextHolder.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

}
