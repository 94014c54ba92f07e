/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.Collection;

/** A typed column of a table; builds the conditions on it. */
public class Property<T> implements IProperty {
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return columnName;
    }

    public Operator<T> is(T value) {
        return new Operator<>(columnName, value);
    }

    public Operator<T> eq(T value) {
        return new Operator<>(columnName, value);
    }

    public Operator.In<T> in(Collection<T> values) {
        return new Operator.In<>(columnName, values);
    }
}
