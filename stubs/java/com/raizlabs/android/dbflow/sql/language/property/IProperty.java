/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language.property;

/** A column as it is written in SQL. */
public interface IProperty {
    String getQuery();
}
