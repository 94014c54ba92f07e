/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Registry of the databases and which one each model class belongs to. */
public abstract class DatabaseHolder {
    private final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();
    private final List<DatabaseDefinition> databases = new ArrayList<>();

    void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
        if (!databases.contains(databaseDefinition)) {
            databases.add(databaseDefinition);
        }
    }

    DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }

    List<DatabaseDefinition> getDatabases() {
        return databases;
    }
}
