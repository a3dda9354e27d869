/*
 * Serializable list type for passing several DownloadTaskRequest objects as one value.
 */
package com.drarario.daily.logic.download.file;

import java.util.ArrayList;

public class DownloadTaskRequests extends ArrayList<DownloadTaskRequest> {
    private static final long serialVersionUID = -3542200696492998926L;
}
