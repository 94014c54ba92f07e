/* Stands in for DBFlow 4 (com.raizlabs.android.dbflow, not served by any registry): runs real SQL on android.database.sqlite. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/** A table row: save() updates the row when it exists, else inserts it. */
public class BaseModel {

    @SuppressWarnings("unchecked")
    public boolean save() {
        ModelAdapter<BaseModel> adapter = FlowManager.getModelAdapter((Class<BaseModel>) getClass());
        return adapter.save(this);
    }
}
