/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.sql.language.Where;

/** Runs the statement when execute() is called, on the caller's thread (callers already run off the main thread). */
public class AsyncQuery<T> {
    private final Where<T> where;

    public AsyncQuery(Where<T> where) {
        this.where = where;
    }

    public void execute() {
        where.execute();
    }
}
