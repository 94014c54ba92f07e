/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.Arrays;

/** UPDATE ... SET part. */
public class Set<T> {
    private final From<T> from;

    Set(Class<T> table, SQLOperator[] operators) {
        this.from = new From<>(Where.Kind.UPDATE, table, Arrays.asList(operators));
    }

    public Where<T> where(SQLOperator... conditions) {
        return from.where(conditions);
    }

    public void execute() {
        from.execute();
    }
}
