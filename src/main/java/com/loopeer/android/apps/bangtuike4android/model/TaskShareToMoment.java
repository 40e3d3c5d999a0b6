/*
 * A share record that extends TakeTaskBase with per-platform counts, expected credit, status and
 * timestamps. Most fields keep their JSON key names, and only shareUrl is renamed. Here bonus is
 * an int, while SimpleTask.bonus is a String.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

public class TaskShareToMoment extends TakeTaskBase {

    public int bonus;
    public double credit_expect;
    public int qq_count;
    @SerializedName("share_url")
    public String shareUrl;
    public int status;
    public int task_id;
    public int user_id;
    public int wechat_count;
    public int weibo_count;
    public String created_at;
    public String slug;
    public String updated_at;
}
