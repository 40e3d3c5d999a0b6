/*
 * Advertisement record from JSON: image, title, link, the task and tag it points to, and start and
 * end times kept as strings.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class Ads extends BaseModel {
    public String image_url;
    public String title;
    public String list_id;
    public int status;
    public int task_id;
    public String type;
    public int tag_id;
    public String link;
    public String started_at;
    public String ended_at;
}
