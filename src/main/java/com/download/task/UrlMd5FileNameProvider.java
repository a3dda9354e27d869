/*
 * Names downloaded files by the MD5 hex of their URL, so equal URLs share a name.
 */
package com.download.task;

import com.drarario.daily.util.HashUtil;

public class UrlMd5FileNameProvider implements FileNameProvider {
    @Override
    public String getFileName(DownloadInfo info) {
        return HashUtil.md5Hex(info.getUrl());
    }
}
