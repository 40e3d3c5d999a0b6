/*
 * One daily task entry: score, title, method, description, icon, link, a started flag and a nested
 * result that tells whether it is done.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Daily extends BaseModel {

    public int score;
    public String title;
    public String method;
    public String desc;
    @SerializedName("score_desc")
    public String scoreDesc;

    @SerializedName("is_start")
    public boolean isStart;
    public String icon;
    public String link;

    @SerializedName("forward_act_tips")
    public String forwardActTips;

    /**
     * Nested object whose isDone and desc are read from the result key. It stays null when the key
     * is absent.
     */
    public ResultEntity result;

    public static class ResultEntity {
        @SerializedName("is_done")
        public boolean isDone;
        public String desc;
    }
}
