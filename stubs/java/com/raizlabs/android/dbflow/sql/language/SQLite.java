/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Starts a query. */
public class SQLite {

    /** SELECT * (columns are not chosen: every caller reads whole rows). */
    public static Select select(IProperty... properties) {
        return new Select(false);
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select(true);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }

    public static Delete delete() {
        return new Delete();
    }
}
