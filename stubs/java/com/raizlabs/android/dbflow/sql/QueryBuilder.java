/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql;

/** SQL name helpers. */
public class QueryBuilder {

    /** Wraps a name in backticks unless it already is; "a.b" becomes "`a`.`b`". */
    public static String quoteIfNeeded(String name) {
        if (name == null) {
            return null;
        }
        if (name.length() > 1 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name.replace(".", "`.`") + "`";
    }
}
