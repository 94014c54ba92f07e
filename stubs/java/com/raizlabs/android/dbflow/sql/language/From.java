/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** The table part of a query; the clause methods carry on in a Where. */
public class From<T> {
    private final Where.Kind kind;
    private final Class<T> table;
    private final List<SQLOperator> sets;

    From(Where.Kind kind, Class<T> table, List<SQLOperator> sets) {
        this.kind = kind;
        this.table = table;
        this.sets = sets;
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(kind, table, sets);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public Where<T> limit(int count) {
        return where().limit(count);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public void execute() {
        where().execute();
    }
}
