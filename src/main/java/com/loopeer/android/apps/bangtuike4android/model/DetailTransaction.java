/*
 * One credit transaction line. Its created_at string is split by fixed character ranges into a
 * date part and a time part for display.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class DetailTransaction extends BaseModel {

    @SerializedName("created_at")
    public String createdAt;
    public String note;
    public double credit;
    public int value;

    /**
     * Returns characters 0 to 10, for a "yyyy-MM-dd HH:mm:ss" shaped value the "yyyy-MM-dd" part.
     * It throws if createdAt is null or shorter than 10.
     */
    public String date() {
        return createdAt.substring(0, 10);
    }

    /**
     * Returns characters 11 to 16, the "HH:mm" part of the same shape. It needs at least 16
     * characters.
     */
    public String time() {
        return createdAt.substring(11, 16);
    }
}
