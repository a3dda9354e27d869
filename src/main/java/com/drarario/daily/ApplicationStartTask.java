/*
 * Background task whose work step, doWork, calls copyFrameAsset on the FSApplication that was
 * passed to its constructor.
 */
package com.drarario.daily;

import com.drarario.daily.logic.task.BackgroundTask;

/*package*/ class ApplicationStartTask extends BackgroundTask {

    /*package*/ final FSApplication application;

    /*package*/ ApplicationStartTask(FSApplication application) {
        this.application = application;
    }

    @Override
    protected void doWork() {
        application.copyFrameAsset();
    }

}
