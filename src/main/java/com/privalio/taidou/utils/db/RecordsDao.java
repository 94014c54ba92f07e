/*
 * Reads and writes search-history rows in the records table through DBHelper. Each method opens
 * the database, does one query or change, and closes the helper before returning, so no connection
 * is held between calls.
 */
package com.privalio.taidou.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录 (the records table of DBHelper's taidou.db)
 */
public class RecordsDao {
    private DBHelper mHelper;

    public RecordsDao(Context context) {
        mHelper = new DBHelper(context);
    }

    /**
     * 是否已有该记录
     */
    public boolean isHasRecord(String record) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // The bound parameter keeps the record text out of the SQL string; moveToFirst is true
        // when at least one row matches.
        Cursor cursor = db.rawQuery("SELECT _id FROM records WHERE name = ?", new String[]{record});
        boolean has = cursor.moveToFirst();
        cursor.close();
        mHelper.close();
        return has;
    }

    /**
     * 添加一条记录
     */
    public void addRecords(String record) {
        // Nothing here checks for duplicates; isHasRecord answers that question separately.
        ContentValues values = new ContentValues();
        values.put("name", record);
        mHelper.getWritableDatabase().insert("records", null, values);
        mHelper.close();
    }

    /**
     * 删除全部记录
     */
    public void deleteAllRecords() {
        mHelper.getWritableDatabase().delete("records", null, null);
        mHelper.close();
    }

    /**
     * 全部记录，最早的在前
     */
    public List<String> getRecordsList() {
        List<String> list = new ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().rawQuery("SELECT name FROM records ORDER BY _id ASC", null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        // The cursor is closed before the helper, since the cursor reads through the open
        // database.
        cursor.close();
        mHelper.close();
        return list;
    }
}
