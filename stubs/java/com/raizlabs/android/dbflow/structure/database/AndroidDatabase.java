/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/** DatabaseWrapper on a platform SQLiteDatabase. */
public class AndroidDatabase implements DatabaseWrapper {
    private final SQLiteDatabase database;

    public AndroidDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public FlowCursor rawQuery(String query, String[] selectionArgs) {
        return new FlowCursor(database.rawQuery(query, selectionArgs));
    }

    @Override
    public void execSQL(String query, Object[] bindArgs) {
        database.execSQL(query, bindArgs);
    }

    @Override
    public DatabaseStatement compileStatement(String query) {
        final SQLiteStatement statement = database.compileStatement(query);
        // The returned statement binds only strings, nulls and longs. DBFlow's
        // AndroidDatabaseStatement can also bind doubles and blobs.
        return new DatabaseStatement() {
            @Override
            public void bindStringOrNull(int index, String value) {
                if (value == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindString(index, value);
                }
            }

            @Override
            public void bindLong(int index, long value) {
                statement.bindLong(index, value);
            }

            @Override
            public long executeInsert() {
                return statement.executeInsert();
            }

            @Override
            public long executeUpdateDelete() {
                return statement.executeUpdateDelete();
            }

            @Override
            public void close() {
                statement.close();
            }
        };
    }
}
