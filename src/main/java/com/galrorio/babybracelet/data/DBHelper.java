/*
 * Opens the SQLite file babybracelet.db through SQLiteOpenHelper, which creates the file on the
 * first getReadableDatabase or getWritableDatabase call.
 */
package com.galrorio.babybracelet.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库: the managers create their own tables
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "babybracelet.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing file; that body is
     * empty, so existing tables stay as they are.
     */
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
