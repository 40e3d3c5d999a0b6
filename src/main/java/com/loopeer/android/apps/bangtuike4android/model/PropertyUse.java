/*
 * One item-use record: the task it was applied to, the purchase id, use time, before and after
 * times, a status and the full purchased Property.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class PropertyUse extends BaseModel {

    public SimpleTask task;

    @SerializedName("purchase_id")
    public int purchaseId;

    @SerializedName("use_time")
    public String useTime;

    @SerializedName("use_status_desc")
    public String useStatusDesc;

    @SerializedName("before_time")
    public String beforeTime;

    @SerializedName("after_time")
    public String afterTime;

    public int status;

    /**
     * The whole Property object is nested here, so its canUse() can be called directly on the
     * purchase.
     */
    public Property purchase;
}
