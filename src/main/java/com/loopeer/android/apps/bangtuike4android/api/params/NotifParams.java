/*
 * Holds notification settings sent as strings. The submit button is enabled as soon as any one of
 * the seven fields is non-empty, so a request may change a single setting.
 */
package com.loopeer.android.apps.bangtuike4android.api.params;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class NotifParams extends BaseBtnRequestParams {
    public String comment;
    public String like;
    public String system;
    @SerializedName("well_read")
    public String wellRead;
    public String activity;
    public String wechat;
    public String email;

    @Override
    protected boolean checkEnable() {
        return isNotEmpty(comment) || isNotEmpty(like) || isNotEmpty(system) || isNotEmpty(wellRead) || isNotEmpty(activity) || isNotEmpty(wechat) || isNotEmpty(email);
    }

    private boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }
}
