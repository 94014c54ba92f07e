/*
 * Declares the DBFlow database by its name and schema version 2.
 */
package com.privalio.taidou.utils.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(version = AppDatabase.VERSION, name = AppDatabase.DB_NAME)
public class AppDatabase {

  public static final String DB_NAME = "AppDatabase";

  public static final int VERSION = 2;
}
