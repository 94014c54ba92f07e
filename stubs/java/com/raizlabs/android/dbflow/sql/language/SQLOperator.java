/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A piece of a WHERE or SET clause; values go into args as bound parameters. */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
