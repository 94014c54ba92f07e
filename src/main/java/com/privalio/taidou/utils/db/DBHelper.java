/*
 * Opens the SQLite file taidou.db at version 1 and creates a records table with an autoincrement
 * id and a name.
 */
package com.privalio.taidou.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "taidou.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context,DB_NAME,null,DB_VERSION);
    }
    /**
     * Passes the fixed name and version too, so the name, factory and version arguments have no
     * effect.
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS records ( _id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
