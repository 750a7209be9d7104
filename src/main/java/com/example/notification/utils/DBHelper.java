/*
 * Opens notification.db at schema version 1. SQLiteOpenHelper runs onCreate only when the database
 * file is first created.
 */
package com.example.notification.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the consent record: one row with data "1" per agreement.
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "notification.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Rows get their id from autoincrement, so a caller only supplies data.
        db.execSQL("create table is_notification(id integer primary key autoincrement, data text)");
    }

    /**
     * Empty, so raising the version would leave the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
