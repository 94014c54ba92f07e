/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.Collection;
import java.util.List;

/** column = value (a null value is written as NULL). */
public class Operator<T> implements SQLOperator {
    final String columnName;
    private final T value;

    public Operator(String columnName, T value) {
        this.columnName = columnName;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(columnName).append('=');
        if (value == null) {
            query.append("NULL");
        } else {
            // Values become bound parameters here, whereas DBFlow writes each value, escaped,
            // straight into the SQL text.
            query.append('?');
            args.add(value);
        }
    }

    /** column IN (values...). */
    public static class In<T> extends Operator<T> {
        private final Collection<T> values;

        public In(String columnName, Collection<T> values) {
            super(columnName, null);
            this.values = values;
        }

        @Override
        public void appendConditionToQuery(StringBuilder query, List<Object> args) {
            query.append(columnName).append(" IN (");
            boolean first = true;
            for (T value : values) {
                if (!first) {
                    query.append(',');
                }
                first = false;
                if (value == null) {
                    query.append("NULL");
                } else {
                    query.append('?');
                    args.add(value);
                }
            }
            query.append(')');
        }
    }
}
