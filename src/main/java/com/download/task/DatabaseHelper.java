package com.download.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * <em>Database helper</em>
 * <p>
 * 下载任务表, 一行一个DownloadInfo
 */
class DatabaseHelper extends SQLiteOpenHelper {

    static final String TABLE_NAME = "download_task";
    private static final String DB_NAME = "download_task.db";
    private static final int DB_VERSION = 1;

    DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + DownloadInfo.ID + " TEXT PRIMARY KEY, "
                + DownloadInfo.URL + " TEXT, "
                + DownloadInfo.THUMB_URL + " TEXT, "
                + DownloadInfo.PKG_MD5 + " TEXT, "
                + DownloadInfo.MIMETYPE + " TEXT, "
                + DownloadInfo.SAVEPATH + " TEXT, "
                + DownloadInfo.FINISHED_SIZE + " INTEGER, "
                + DownloadInfo.TOTAL_SIZE + " INTEGER, "
                + DownloadInfo.NAME + " TEXT, "
                + DownloadInfo.STATUS + " INTEGER, "
                + DownloadInfo.AUTHOR + " TEXT, "
                + DownloadInfo.DESC + " TEXT, "
                + DownloadInfo.FLAG + " TEXT, "
                + DownloadInfo.PKG_UK + " TEXT, "
                + DownloadInfo.EX_FIELD_1 + " TEXT, "
                + DownloadInfo.EX_FIELD_2 + " TEXT, "
                + DownloadInfo.EX_FIELD_3 + " TEXT, "
                + DownloadInfo.EX_FIELD_4 + " TEXT, "
                + DownloadInfo.EX_FIELD_5 + " TEXT, "
                + DownloadInfo.EX_FIELD_6 + " TEXT, "
                + DownloadInfo.EX_FIELD_7 + " TEXT, "
                + DownloadInfo.EX_FIELD_8 + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
