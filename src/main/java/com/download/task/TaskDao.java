package com.download.task;

import java.util.List;

public interface TaskDao {

    /**
     * <em>Insert download info</em><p>
     * @param info DownloadInfo
     */
    void insert(DownloadInfo info);

    /**
     * <em>Update download info</em><p>
     * @param info DownloadInfo
     */
    void update(DownloadInfo info);

    DownloadInfo queryFirst(String[] columns, String selection, String[] selectionArgs, String groupBy,
                            String having, String orderBy);


    /**
     * <em>get task by task id</em><p>
     * taskId对应_id列
     * @param taskId String
     * @return DownloadInfo
     */
    DownloadInfo getTaskById(String taskId);

    /**
     * <em>get tasks by package id</em><p>
     * @param packageUk String
     * @return List<DownloadInfo>
     */
    List<DownloadInfo> getTasksByPackage(String packageUk);

    /**
     * <em>get download package task</em><p>
     * @return List<DownloadInfo>
     */
    List<DownloadInfo> getMaterialPackages();

    /**
     * <em>count finished tasks of a package</em><p>
     * @param packageUk String
     */
    int countByPackage(String packageUk);

    /**
     * <em>get all tasks</em><p>
     * @return List<DownloadInfo>
     */
    List<DownloadInfo> getAllTasks();

    /**
     * <em>notify info changed</em><p>
     * @param info DownloadInfo
     */
    void notifyChanged(DownloadInfo info);

    void delete(DownloadInfo info);

    /**
     * <em>check if md5 changed</em><p>
     * @param taskId String
     * @param pkgMd5 素材包MD5值
     * @return boolean true:发生变更 false:未变更
     */
    boolean isMd5Changed(String taskId, String pkgMd5);
}
