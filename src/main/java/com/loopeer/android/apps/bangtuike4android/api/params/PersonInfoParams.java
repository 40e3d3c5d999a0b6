/*
 * Holds the profile fields for a person-info request. It offers two checks over them: whether the
 * required fields allow submitting, and whether anything at all has been filled in.
 */
package com.loopeer.android.apps.bangtuike4android.api.params;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.model.enums.SexType;

import java.util.ArrayList;

public class PersonInfoParams  extends BaseBtnRequestParams {
    public String nickname;
    @SerializedName("initial_complete")
    public String initial_complete;
    public String photo_id;
    public SexType gender;
    public String birthday;
    public String industry;
    public String company;
    public String career;
    public String area;
    public String wechat_public_account;
    @SerializedName("label")
    public String label;
    public String topic;
    public ArrayList<String> labels;

    @Override
    protected boolean checkEnable() {
        return  !TextUtils.isEmpty(nickname)
                && gender != null && !TextUtils.isEmpty(gender.toString())
                && !TextUtils.isEmpty(birthday);
    }

    /**
     * Any one filled field counts as an edit. Birthday, initial_complete and the labels list are
     * not checked, so setting only those reads as unedited.
     */
    public boolean hasEdit() {
        return  !TextUtils.isEmpty(nickname)
                || !TextUtils.isEmpty(photo_id)
                || (gender != null && !TextUtils.isEmpty(gender.toString()))
                || !TextUtils.isEmpty(industry)
                || !TextUtils.isEmpty(company)
                || !TextUtils.isEmpty(career)
                || !TextUtils.isEmpty(area)
                || !TextUtils.isEmpty(wechat_public_account)
                || !TextUtils.isEmpty(getLabelName())
                || !TextUtils.isEmpty(topic);
    }

    /**
     * With no gender chosen, the display falls back to the name of SexType.SERCET.
     */
    public String getSexShowString() {
        return gender == null ? SexType.SERCET.getName() : gender.getName();
    }

    /**
     * Returns the single label string, not the labels list.
     */
    public String getLabelName() {
        return label;
    }

}
