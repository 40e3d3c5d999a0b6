/*
 * Activity area record whose snake_case field names line up with the JSON keys without
 * annotations; it carries name, description, counts, type codes and timestamps.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class ActivityArea extends BaseModel {
    public String name;
    public String description;
    public String avatar;
    public int status;
    public String location;
    public int hot_scores;
    public int key_type;

    public int type;
    public int task_count;
    public int location_row;

    public String updated_at;
    public String created_at;
}
