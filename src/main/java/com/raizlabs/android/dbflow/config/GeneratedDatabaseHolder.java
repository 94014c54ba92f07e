package com.raizlabs.android.dbflow.config;

/**
 * The app's database registry, written by hand in the form DBFlow's annotation processor would
 * generate it (no processor runs in this build). FlowManager.init loads it by this name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new AppDatabase_Database(this);
  }
}
