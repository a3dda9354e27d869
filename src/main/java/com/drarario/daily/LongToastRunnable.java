/*
 * Runnable that shows a long toast with the given text, using the Context held by
 * AppContextHolder, which must already be set.
 */
package com.drarario.daily;

import android.widget.Toast;

/*package*/ final class LongToastRunnable implements Runnable {

    /*package*/ final String msg;

    /*package*/ LongToastRunnable(String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(AppContextHolder.getContext(), msg, Toast.LENGTH_LONG).show();
    }

}
