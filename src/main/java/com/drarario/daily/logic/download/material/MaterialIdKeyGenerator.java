/*
 * Names each download's file after its task id, so one task maps to one file name.
 */
package com.drarario.daily.logic.download.material;

import com.download.task.DownloadInfo;
import com.download.task.FileNameProvider;

public class MaterialIdKeyGenerator implements FileNameProvider {

    @Override
    public String getFileName(DownloadInfo info) {
        return info.getTaskId();
    }

}
