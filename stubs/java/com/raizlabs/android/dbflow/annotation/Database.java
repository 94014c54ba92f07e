/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the class that names a database and its schema version. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Database {
    int version();

    String name();
}
