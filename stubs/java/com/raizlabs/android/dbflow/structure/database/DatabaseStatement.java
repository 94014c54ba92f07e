/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database;

/** A compiled SQL statement with 1-based bind slots. */
public interface DatabaseStatement {
    void bindStringOrNull(int index, String value);

    void bindLong(int index, long value);

    long executeInsert();

    long executeUpdateDelete();

    void close();
}
