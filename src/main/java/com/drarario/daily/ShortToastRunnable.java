/*
 * Runnable that shows a short toast with the given text, using the Context held by
 * AppContextHolder, which must already be set.
 */
package com.drarario.daily;

import android.widget.Toast;

final /*package*/ class ShortToastRunnable implements Runnable {

    /*package*/ final String msg;

    /*package*/ ShortToastRunnable(String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(AppContextHolder.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

}
