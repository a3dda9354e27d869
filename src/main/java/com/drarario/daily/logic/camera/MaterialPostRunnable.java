/*
 * Hands a task's loaded material packages to that task's listener when run, so delivery happens on
 * whichever thread executes this runnable.
 */
package com.drarario.daily.logic.camera;

import com.drarario.daily.api.model.MaterialPackages;

class MaterialPostRunnable implements Runnable {
    
    final MaterialLoadTask task;
    
    final MaterialPackages packages;
    
    MaterialPostRunnable(MaterialLoadTask task, MaterialPackages packages) {
        this.task = task;
        this.packages = packages;
    }
    
    @Override
    public void run() {
        // The listener is read at run time, not at construction; if it is null then, the packages
        // are dropped.
        if (task.listener != null) {
            task.listener.onMaterialPackagesLoaded(packages);
        }
    }
    
}
