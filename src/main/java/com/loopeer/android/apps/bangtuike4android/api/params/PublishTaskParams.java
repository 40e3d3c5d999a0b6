/*
 * Holds the fields of a publish-task request, with display helpers for the chosen category and
 * bonus. It differs from the edit form by also sending manual tags and a tag id.
 */
package com.loopeer.android.apps.bangtuike4android.api.params;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.model.FilterItem;
import com.loopeer.android.apps.bangtuike4android.model.enums.BonusType;

public class PublishTaskParams extends BaseBtnRequestParams {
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
    @SerializedName("manual_tags")
    public String manualTags;
    @SerializedName("tag_id")
    public int tagId;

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

    public void setCategory(FilterItem category) {
        mCategory = category;
        this.category = category.id;
    }

    /**
     * Unlike getCategory, the label comes from the bonus id string rather than the stored
     * FilterItem. An empty bonus, or one that BonusType maps to ZERO, gives the fixed prompt text;
     * any other value gives that type's name.
     */
    public String getBonus() {
        if (TextUtils.isEmpty(bonus)) {
            return "悬赏更多积分奖励";
        }
        switch (BonusType.fromValue(bonus)) {
            case ZERO:
                return "悬赏更多积分奖励";
            default:
                return BonusType.fromValue(bonus).getName();
        }
    }

    /**
     * Must receive a non-null item, as its id becomes the serialized bonus that getBonus reads.
     */
    public void setBonus(FilterItem bonus) {
        mbonus = bonus;
        this.bonus = bonus.id;
    }
}
