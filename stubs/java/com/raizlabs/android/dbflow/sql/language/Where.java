/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** A whole statement: WHERE conditions, ORDER BY, LIMIT and OFFSET, and the calls that run it. */
public class Where<T> {

    enum Kind { SELECT, COUNT, DELETE, UPDATE }

    private final Kind kind;
    private final Class<T> table;
    private final List<SQLOperator> sets;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    Where(Kind kind, Class<T> table, List<SQLOperator> sets) {
        this.kind = kind;
        this.table = table;
        this.sets = sets;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    public Where<T> offset(int count) {
        offset = count;
        return this;
    }

    private ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(table);
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    private String getQuery(List<Object> args, int forcedLimit) {
        StringBuilder query = new StringBuilder();
        String tableName = adapter().getTableName();
        switch (kind) {
            case SELECT:
                query.append("SELECT * FROM ").append(tableName);
                break;
            case COUNT:
                query.append("SELECT COUNT(*) FROM ").append(tableName);
                break;
            case DELETE:
                query.append("DELETE FROM ").append(tableName);
                break;
            case UPDATE:
                query.append("UPDATE ").append(tableName).append(" SET ");
                for (int i = 0; i < sets.size(); i++) {
                    if (i > 0) {
                        query.append(',');
                    }
                    sets.get(i).appendConditionToQuery(query, args);
                }
                break;
        }
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                if (i > 0) {
                    query.append(',');
                }
                query.append(orderBy.get(i));
            }
        }
        int rows = limit >= 0 ? limit : forcedLimit;
        if (rows >= 0 || offset >= 0) {
            query.append(" LIMIT ").append(rows);
        }
        if (offset >= 0) {
            query.append(" OFFSET ").append(offset);
        }
        return query.toString();
    }

    private FlowCursor query(DatabaseWrapper wrapper, int forcedLimit) {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args, forcedLimit);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            // Every bound value goes in as its string form, so a Long 5 is passed as "5". DBFlow
            // instead writes escaped values into the SQL text and binds nothing.
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        return wrapper.rawQuery(sql, selectionArgs);
    }

    public List<T> queryList() {
        return load(-1);
    }

    public T querySingle() {
        List<T> list = load(1);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<T> load(int forcedLimit) {
        ModelAdapter<T> adapter = adapter();
        List<T> list = new ArrayList<>();
        FlowCursor cursor = query(database(), forcedLimit);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** True when the query finds a row; for a count query, when the count is above 0. */
    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper, -1);
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return kind != Kind.COUNT || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public void execute() {
        if (kind == Kind.SELECT || kind == Kind.COUNT) {
            query(database(), -1).close();
            return;
        }
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args, -1);
        database().execSQL(sql, args.toArray());
    }

    /**
     * Executing the returned AsyncQuery runs the statement at once on the calling thread. DBFlow's
     * AsyncQuery queues the work as a transaction on its own thread.
     */
    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }
}
