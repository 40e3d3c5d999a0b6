/*
 * One credit transaction: an int credit amount, a creation-time string and a note.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Transaction extends BaseModel {
    public int credit;
    @SerializedName("created_at")
    public String createdAt;
    public String note;

}
