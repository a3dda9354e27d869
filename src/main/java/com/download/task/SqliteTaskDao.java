/*
 * Persists download task records in one SQLite table, one row per DownloadInfo keyed by the ID
 * column. A single shared instance, made on the first getInstance call, opens a writable database
 * from the manager's config context and keeps it for its lifetime. toContentValues and fromCursor
 * map the same columns in both directions, so a new column has to be added to both. Insert, update
 * and delete each report the changed info to the manager through notifyChanged, while reads build
 * fresh DownloadInfo objects and close their cursors before returning.
 */
package com.download.task;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <em>Sqlite persistence</em>
 * <p>
 * 下载任务的Sqlite持久化
 */
public class SqliteTaskDao implements TaskDao {

    /**
     * Created once by getInstance and then reused, even when a later call passes a different
     * manager.
     */
    private static SqliteTaskDao instance;

    private DownloadManager manager;
    private SQLiteDatabase database;
    private String tableName;

    /**
     * Construct with DownloadManager
     * @param manager DownloadManager
     */
    private SqliteTaskDao(DownloadManager manager) {
        this.tableName = DatabaseHelper.TABLE_NAME;
        this.manager = manager;
        // Opened once here and held for the life of the singleton; this class never closes it.
        database = new DatabaseHelper(manager.getConfig().getContext()).getWritableDatabase();
    }

    /**
     * Get dao instance(as single-object)
     * @param manager DownloadManager
     * @return SqliteTaskDao instance
     */
    public static synchronized SqliteTaskDao getInstance(DownloadManager manager) {
        // synchronized makes concurrent first calls build a single instance; the manager argument
        // of any later call is ignored.
        if (instance == null) {
            instance = new SqliteTaskDao(manager);
        }
        return instance;
    }

    @Override
    public void insert(DownloadInfo info) {
        ContentValues values = toContentValues(info);
        // The insert's return value is not checked, so listeners are notified whatever the
        // outcome.
        database.insert(tableName, null, values);
        notifyChanged(info);
    }

    @Override
    public void update(DownloadInfo info) {
        ContentValues values = toContentValues(info);
        // Matches the row by task id and rewrites every column from info; if no row matches,
        // nothing is stored but listeners are still notified.
        database.update(tableName, values, DownloadInfo.ID + "=?", new String[]{info.getTaskId()});
        notifyChanged(info);
    }

    @Override
    public DownloadInfo getTaskById(String taskId) {
        DownloadInfo info = null;
        // A null or empty id returns null without touching the database.
        if (!TextUtils.isEmpty(taskId)) {
            Cursor cursor = database.query(tableName, null, DownloadInfo.ID + "=?", new String[]{taskId},
                    null, null, null);

            // If several rows share the id, only the first is mapped.
            if (cursor.moveToNext()) {
                info = fromCursor(cursor);
            }

            cursor.close();
        }
        return info;
    }

    @Override
    public int countByPackage(String packageUk) {
        int count = 0;
        if (!TextUtils.isEmpty(packageUk)) {
            // Counts finished tasks of one package: rows whose PKG_UK matches and whose STATUS
            // equals STATUS_DONE, bound as its decimal string. For example, a package with 5 tasks
            // of which 3 are done returns 3, and an empty key returns 0 without a query.
            Cursor cursor = database.query(tableName, null, DownloadInfo.PKG_UK + "=? and " + DownloadInfo.STATUS + "=?",
                    new String[]{packageUk, String.valueOf(DownloadInfo.STATUS_DONE)},
                    null, null, null);
            count = cursor != null ? cursor.getCount() : 0;
            cursor.close();
        }
        return count;
    }

    @Override
    public void delete(DownloadInfo info) {
        database.delete(tableName, DownloadInfo.ID + "=?", new String[]{info.getTaskId()});
        notifyChanged(info);
    }

    /**
     * Hands the arguments unchanged to SQLiteDatabase.query on this table, maps only the first row
     * and returns null when nothing matches; the columns passed must include every column
     * fromCursor reads.
     */
    @Override
    public DownloadInfo queryFirst(String[] columns, String selection, String[] selectionArgs,
                                   String groupBy, String having, String orderBy) {
        DownloadInfo info = null;

        Cursor cursor = database.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor.moveToNext()) {
            info = fromCursor(cursor);
        }
        cursor.close();

        return info;
    }

    @Override
    public void notifyChanged(DownloadInfo info) {
        // Each write method routes through here, so the manager hears of every insert, update and
        // delete made by this dao.
        manager.notifyInfoChanged(info);
    }

    @Override
    public List<DownloadInfo> getAllTasks() {
        List<DownloadInfo> list = new ArrayList<>();

        // No filter, ordered by STATUS ascending, so tasks with lower status codes come first.
        Cursor cursor = database.query(tableName, null, null, null, null, null, DownloadInfo.STATUS);
        while (cursor.moveToNext()) {
            list.add(fromCursor(cursor));
        }
        cursor.close();

        return list;
    }

    @Override
    public List<DownloadInfo> getMaterialPackages() {
        List<DownloadInfo> list = new ArrayList<>();

        // Only rows flagged as material packages, in the table's default order.
        Cursor cursor = database.query(tableName, null,
                DownloadInfo.FLAG + "=?",       // query by FLAG
                new String[]{MaterialType.TYPE_PKG},
                null, null, null);

        while (cursor.moveToNext()) {
            list.add(fromCursor(cursor));
        }
        cursor.close();

        return  list;
    }

    @Override
    public List<DownloadInfo> getTasksByPackage(String packageUk) {
        List<DownloadInfo> list = new ArrayList<>();

        // Returns every task in the package whatever its status, unlike countByPackage, which
        // counts only finished ones.
        Cursor cursor = database.query(tableName, null,
                DownloadInfo.PKG_UK + "=?",  // where key = material package uk
                new String[]{packageUk},
                null, null, null);
        while (cursor.moveToNext()) {
            list.add(fromCursor(cursor));
        }
        cursor.close();

        return list;
    }

    /**
     * True only when exactly one package row has this id, both MD5 strings are non-empty and they
     * differ ignoring case. For example, stored "abc1" against new "ABC1" gives false, and "abc1"
     * against "abc2" gives true; a missing row, several rows or an empty MD5 on either side gives
     * false.
     */
    @Override
    public boolean isMd5Changed(String taskId, String pkgMd5) {
        List<DownloadInfo> list = new ArrayList<>();

        Cursor cursor = database.query(tableName, null,
                // where _flag = MaterialType.TYPE_PKG and _id = taskId
                DownloadInfo.FLAG + "=? and " + DownloadInfo.ID + "=?",
                new String[]{MaterialType.TYPE_PKG, taskId},
                null, null, null);

        while (cursor.moveToNext()) {
            list.add(fromCursor(cursor));
        }
        cursor.close();

        // 进一步过滤与判断
        if (list != null && list.size() > 0 && list.size() == 1) {
            String originPkgMd5 = list.get(0).getPkgMd5();
            if (!TextUtils.isEmpty(pkgMd5) && !TextUtils.isEmpty(originPkgMd5)) {
                // Compared case-insensitively, so upper- and lower-case hex of the same digest
                // count as equal.
                return !pkgMd5.equalsIgnoreCase(originPkgMd5);
            }
        }

        return false;
    }

    /**
     * <em>DownloadInfo to ContentValues</em><p>
     * @param info DownloadInfo
     * @return ContentValues
     */
    private ContentValues toContentValues(DownloadInfo info) {
        // Puts all fourteen columns, the id included, so update overwrites every stored field with
        // the info's current values.
        ContentValues values = new ContentValues();

        values.put(DownloadInfo.ID, info.getTaskId());
        values.put(DownloadInfo.URL, info.getUrl());
        values.put(DownloadInfo.THUMB_URL, info.getThumbUrl());
        values.put(DownloadInfo.PKG_MD5, info.getPkgMd5());
        values.put(DownloadInfo.MIMETYPE, info.getMimeType());
        values.put(DownloadInfo.SAVEPATH, info.getSavePath());
        values.put(DownloadInfo.FINISHED_SIZE, info.getFinishedSize());
        values.put(DownloadInfo.TOTAL_SIZE, info.getTotalSize());
        values.put(DownloadInfo.NAME, info.getName());
        values.put(DownloadInfo.STATUS, info.getStatus());
        values.put(DownloadInfo.AUTHOR, info.getAuthor());
        values.put(DownloadInfo.DESC, info.getDescription());
        values.put(DownloadInfo.FLAG, info.getFlag());
        values.put(DownloadInfo.PKG_UK, info.getPackageUk());

        return values;
    }

    /**
     * <em>Cursor to DownloadInfo</em><p>
     * @param cursor Cursor
     * @return DownloadInfo
     */
    private DownloadInfo fromCursor(Cursor cursor) {
        // Reads the same fourteen columns by name, so the cursor must contain all of them; the
        // queries in this class pass null columns to fetch every one.
        DownloadInfo info = new DownloadInfo();

        info.setTaskId(cursor.getString(cursor.getColumnIndex(DownloadInfo.ID)));
        info.setName(cursor.getString(cursor.getColumnIndex(DownloadInfo.NAME)));
        info.setUrl(cursor.getString(cursor.getColumnIndex(DownloadInfo.URL)));
        info.setThumbUrl(cursor.getString(cursor.getColumnIndex(DownloadInfo.THUMB_URL)));
        info.setPkgMd5(cursor.getString(cursor.getColumnIndex(DownloadInfo.PKG_MD5)));
        info.setMimeType(cursor.getString(cursor.getColumnIndex(DownloadInfo.MIMETYPE)));
        info.setSavePath(cursor.getString(cursor.getColumnIndex(DownloadInfo.SAVEPATH)));
        // Sizes are read as long and status as int, matching the values toContentValues stores.
        info.setFinishedSize(cursor.getLong(cursor.getColumnIndex(DownloadInfo.FINISHED_SIZE)));
        info.setTotalSize(cursor.getLong(cursor.getColumnIndex(DownloadInfo.TOTAL_SIZE)));
        info.setStatus(cursor.getInt(cursor.getColumnIndex(DownloadInfo.STATUS)));
        info.setAuthor(cursor.getString(cursor.getColumnIndex(DownloadInfo.AUTHOR)));
        info.setDescription(cursor.getString(cursor.getColumnIndex(DownloadInfo.DESC)));
        info.setFlag(cursor.getString(cursor.getColumnIndex(DownloadInfo.FLAG)));
        info.setPackageUk(cursor.getString(cursor.getColumnIndex(DownloadInfo.PKG_UK)));

        return info;
    }
}
