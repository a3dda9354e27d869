package com.download.task;

import com.download.task.util.Md5Utils;

public class UrlMd5FileNameProvider implements FileNameProvider {
    @Override
    public String getFileName(DownloadInfo info) {
        return Md5Utils.getMd5(info.getUrl());
    }
}
