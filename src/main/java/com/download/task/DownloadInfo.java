/*
 * Holds one download task as a mutable record: the status codes and database column names it uses,
 * plus one field per stored value and a speed value that has no column. DownloadThread reads and
 * updates the same instance while it downloads, so finishedSize, totalSize, mimeType, savePath,
 * speed and status change during a transfer. Equality and hashing are based on the url, and on the
 * name and save path when this object has both.
 */
package com.download.task;

/**
 * <em>Bean info</em>
 * <p>
 * 任务Bean，承载一条DB记录
 */
public class DownloadInfo {

    /**
     * Each status value is a distinct single bit (1, 2, 4, 8, 16, 32), so no two statuses share a
     * bit.
     */
    public static final int STATUS_WAITING = 0x1;
    public static final int STATUS_DOWNLOADING = 0x2;
    public static final int STATUS_PAUSED = 0x4;
    public static final int STATUS_FINISHED = 0x8;
    public static final int STATUS_DONE = 0x10;
    public static final int STATUS_ERROR = 0x20;

    /* table column description. */
    public static final String ID = "_id";                  // 主键
    /**
     * Each column constant holds the literal column name, so renaming one changes which database
     * column it refers to.
     */
    public static final String URL = "_url";                // 文件下载url
    public static final String THUMB_URL = "_url_thumb";    // 缩略图url
    public static final String PKG_MD5 = "_pkg_md5";        // 压缩包MD5
    public static final String MIMETYPE = "_mimetype";      // 文件mimetype
    public static final String SAVEPATH = "_savepath";      // 素材下载路径
    public static final String FINISHED_SIZE = "_finishedsize";    // 已下载完成文件大小
    public static final String TOTAL_SIZE = "_totalsize";   // 文件总大小
    public static final String NAME = "_name";              // 文件名称
    public static final String STATUS = "_status";          // 下载状态
    public static final String AUTHOR = "_author";          // 作者
    public static final String DESC = "_desc";              // 素材描述
    public static final String FLAG = "_flag";              // 标识类型
    public static final String PKG_UK = "_pkguk";           // 素材打包文件标识
    /**
     * The eight extra column names have no matching field or accessor in this class.
     */
    public static final String EX_FIELD_1 = "ex_filed_1";
    public static final String EX_FIELD_2 = "ex_filed_2";
    public static final String EX_FIELD_3 = "ex_filed_3";
    public static final String EX_FIELD_4 = "ex_filed_4";
    public static final String EX_FIELD_5 = "ex_filed_5";
    public static final String EX_FIELD_6 = "ex_filed_6";
    public static final String EX_FIELD_7 = "ex_filed_7";
    public static final String EX_FIELD_8 = "ex_filed_8";

    /**
     * The task id corresponds to the _id primary key column, and getTaskById looks tasks up by it.
     */
    private String taskId;
    private String name;
    private String url;
    private String thumbUrl;
    private String pkgMd5;
    private String mimeType;
    private String savePath;
    /**
     * Bytes already saved on disk; DownloadThread seeks the file to this offset and sends it as
     * the start of an HTTP Range request, so it must match the file's real content to resume
     * correctly.
     */
    private long finishedSize = 0;
    /**
     * Zero means the size is not known yet; DownloadThread then fills it once from the response's
     * content length, which is -1 when the server sends none.
     */
    private long totalSize = 0;
    /**
     * Bytes per second from the latest progress report; there is no column constant for it.
     */
    private long speed;
    /**
     * A new task starts as STATUS_WAITING until a thread connects and sets STATUS_DOWNLOADING.
     */
    private int status = STATUS_WAITING; // 默认等待状态
    private String flag;
    /**
     * Tasks that share this key form one package, and the package queries and counts in TaskDao
     * select by it.
     */
    private String packageUk;
    private String description;
    private String author;

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a DownloadInfo, including null, is never equal.
        if (obj == null || !(obj instanceof DownloadInfo)) return  false;
        DownloadInfo info = (DownloadInfo) obj;
        // The branch depends only on this object's fields: if this has no name, only urls are
        // compared, so "a.zip" at /sdcard equals a task with the same url but a different name.
        if (this.name == null || this.savePath == null) {
            return this.url.equals(info.url);
        } else {
            // When name and savePath are both set, all three fields must match, so the same url
            // saved to two paths gives two unequal tasks.
            return this.name.equals(info.name) && this.url.equals(info.url) && this.savePath.equals(info.savePath);
        }
    }

    @Override
    public int hashCode() {
        return this.url.hashCode(); // equals always compares the url, and the name only at times
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPkgMd5() {
        return pkgMd5;
    }

    public void setPkgMd5(String pkgMd5) {
        this.pkgMd5 = pkgMd5;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getFinishedSize() {
        return finishedSize;
    }

    public void setFinishedSize(long finishedSize) {
        this.finishedSize = finishedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPackageUk() {
        return packageUk;
    }

    public void setPackageUk(String packageUk) {
        this.packageUk = packageUk;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
