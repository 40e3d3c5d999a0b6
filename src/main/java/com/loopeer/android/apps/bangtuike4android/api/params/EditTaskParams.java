/*
 * Holds the fields of a task edit request. The chosen FilterItems are kept beside their ids, so
 * the form can show names while the request sends ids.
 */
package com.loopeer.android.apps.bangtuike4android.api.params;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.model.FilterItem;

public class EditTaskParams extends BaseBtnRequestParams {
    @SerializedName("task_id")
    public String taskId;
    public String url;
    public String category;
    public String bonus;
    public String note;
    @SerializedName("credit_limit")
    public String creditLimit;
    @SerializedName("share_limit")
    public String shareLimit;
    @SerializedName("start_at")
    public String startTime;
    @SerializedName("end_at")
    public String endTime;

    public FilterItem mCategory;
    public FilterItem mbonus;

    @Override
    protected boolean checkEnable() {
        return !TextUtils.isEmpty(url)
                && !TextUtils.isEmpty(getCategory())
                && !TextUtils.isEmpty(creditLimit)
                && !TextUtils.isEmpty(startTime)
                && !TextUtils.isEmpty(endTime);
    }

    public String getCategory() {
        return mCategory == null ? "" : mCategory.name;
    }

    /**
     * The item must not be null, because its id is copied into the serialized category field.
     */
    public void setCategory(FilterItem category) {
        mCategory = category;
        this.category = category.id;
    }

    public String getBonus() {
        return mbonus == null ? "" : mbonus.name;
    }

    public void setBonus(FilterItem bonus) {
        mbonus = bonus;
        this.bonus = bonus.id;
    }
}
