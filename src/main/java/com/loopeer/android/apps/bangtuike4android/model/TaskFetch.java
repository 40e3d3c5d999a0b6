/*
 * Holds a title string and an image string for a task.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class TaskFetch extends BaseModel {

    public String title;
    public String image;

}
