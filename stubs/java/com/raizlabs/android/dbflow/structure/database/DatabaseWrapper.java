/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database;

/** An open database. */
public interface DatabaseWrapper {
    FlowCursor rawQuery(String query, String[] selectionArgs);

    void execSQL(String query, Object[] bindArgs);

    DatabaseStatement compileStatement(String query);
}
