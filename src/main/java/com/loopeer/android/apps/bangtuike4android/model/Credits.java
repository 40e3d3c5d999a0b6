/*
 * Credit summary with current, total and latest gain and consume figures, all kept as Strings.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Credits extends BaseModel {

    public String current;
    @SerializedName("total_consume")
    public String totalConsume;
    @SerializedName("total_gain")
    public String totalGain;
    @SerializedName("latest_consume")
    public String latestConsume;
    @SerializedName("latest_gain")
    public String latestGain;
}
