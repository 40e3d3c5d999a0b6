/*
 * Quota figures: total, used and remain counts plus an rexpr string. The three counts are taken as
 * given, with no check that they agree.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class TaskRemain extends BaseModel {

    @SerializedName("remain")
    public int remain;

    @SerializedName("rexpr")
    public String rexpr;

    @SerializedName("total")
    public int total;

    @SerializedName("used")
    public int used;
}
