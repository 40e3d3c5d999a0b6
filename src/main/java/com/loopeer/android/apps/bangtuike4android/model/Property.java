/*
 * Purchased item owned by the user, with remaining time split into days, hours and minutes, usage
 * status, purchase id and price. canUse turns the status code into a boolean.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Property extends BaseModel {
    public int days;
    public String desc;
    public int hours;
    public int mins;
    public String cover;
    public String title;
    public int count;
    public String type;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("use_status_desc")
    public String useStatusDesc;

    @SerializedName("use_days")
    public int useDays;
    @SerializedName("use_status")
    public int useStatus;

    @SerializedName("is_payed_desc")
    public String isPayedDesc;

    @SerializedName("purchase_id")
    public int purchaseId;

    public int price;

    public int product_id;

    /**
     * True only when useStatus is 0. A missing use_status key leaves the int at 0, so such an item
     * counts as usable.
     */
    public boolean canUse() {
        return useStatus == 0 ? true : false;
    }
}
