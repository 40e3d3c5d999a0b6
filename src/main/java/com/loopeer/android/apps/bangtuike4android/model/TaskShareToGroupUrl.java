/*
 * Adds a task id and a URL to the inherited share method and share options.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

public class TaskShareToGroupUrl extends TakeTaskBase {

    @SerializedName("task_id")
    public String taskId;
    @SerializedName("url")
    public String url;
}
