package com.raizlabs.android.dbflow.config;

import com.privalio.taidou.bean.HistoryBean_Table;
import com.privalio.taidou.bean.PraiseState_Table;
import com.privalio.taidou.utils.db.AppDatabase;

/**
 * Definition of AppDatabase with its two tables, written by hand in the form DBFlow's annotation
 * processor would generate it for @Database(version = 2, name = "AppDatabase").
 */
public final class AppDatabase_Database extends DatabaseDefinition {
  public AppDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new HistoryBean_Table(this), holder);
    addModelAdapter(new PraiseState_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AppDatabase.class;
  }

  @Override
  public final int getDatabaseVersion() {
    return AppDatabase.VERSION;
  }

  @Override
  public final String getDatabaseName() {
    return AppDatabase.DB_NAME;
  }
}
