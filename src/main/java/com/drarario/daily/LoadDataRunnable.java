/*
 * Runnable that calls loadData on its fragment, but only if the fragment's viewCreated flag is set
 * when the runnable runs.
 */
package com.drarario.daily;

/*package*/ class LoadDataRunnable implements Runnable {

    /*package*/ final BaseFragment fragment;

    /*package*/ LoadDataRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.viewCreated) {
            fragment.loadData();
        }
    }

}
