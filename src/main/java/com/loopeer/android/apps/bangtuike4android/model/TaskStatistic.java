/*
 * Task statistics: credit gained and used as doubles, plus int counts of finished tasks, read
 * gains, share gains and share reads, each mapped from a snake_case key.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class TaskStatistic extends BaseModel {

    @SerializedName("credit_get")
    public double creditGet;
    @SerializedName("credit_used")
    public double creditUsed;
    @SerializedName("finish_task")
    public int finishTask;
    @SerializedName("read_get")
    public int readGet;
    @SerializedName("share_get")
    public int shareGet;
    @SerializedName("share_read")
    public int shareRead;

}
