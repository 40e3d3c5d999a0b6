/*
 * A task category: the BaseModel fields plus a name string.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class TaskCategory extends BaseModel {

    public String name;

}
