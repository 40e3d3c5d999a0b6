/*
 * A report category that takes an id and a name from its constructor; the id is inherited from
 * BaseModel.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class ReportType extends BaseModel {
    public String name;

    public ReportType(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
