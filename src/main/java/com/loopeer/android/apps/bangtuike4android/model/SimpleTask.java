/*
 * A task summary filled by Gson, where each @SerializedName ties a snake_case JSON key to a field.
 * Flags such as isHot, isTop and isH5 arrive as ints, and only isNewFreash is a boolean. Counts
 * and limits mix int, double and String types, so callers must read each field with its declared
 * type. Task extends this class with detail fields, and the nested types hold tag, coloured-status
 * and pivot data.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;
import com.loopeer.android.apps.bangtuike4android.model.enums.PlatformType;
import com.loopeer.android.apps.bangtuike4android.model.enums.ShareStatus;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatus;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskType;

import java.io.Serializable;
import java.util.List;

public class SimpleTask extends BaseModel {

    /**
     * Filled from the task_status key and holds a colour string and a text string.
     */
    public static class ColorStatus implements Serializable {
        public String color;
        public String text;
    }

    public static class TagsEntity implements Serializable {
        public int id;
        public String name;
    }

    /**
     * Unlike the two static nested types, this is an inner class, so each instance holds a
     * reference to an enclosing SimpleTask.
     */
    public class Pivot implements Serializable {
        @SerializedName("is_top")
        public int isTop;
    }

    public String avatar;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("end_at")
    public String endTime;
    public String image;
    @SerializedName("is_hot")
    public int isHot;
    /**
     * Uses the same is_top key as Pivot.isTop, but reads it from the task object itself rather
     * than from the nested pivot object.
     */
    @SerializedName("is_top")
    public int isTop;
    @SerializedName("is_influencer")
    public int isInfluencer;
    public String nickname;
    @SerializedName("share_result")
    public String shareResult;
    @SerializedName("share_status")
    public ShareStatus shareStatus;
    @SerializedName("share_sub_status")
    public int shareSubStatus;
    @SerializedName("start_at")
    public String startTime;
    public TaskStatus status;
    public String title;
    public String url;
    public List<TagsEntity> tags;
    @SerializedName("user_id")
    public String userId;
    public TaskType type;
    @SerializedName("is_h5")
    public int isH5;
    public PlatformType platform;
    @SerializedName("is_owner")
    public int isOwner;
    @SerializedName("share_count")
    public int shareCount;
    /**
     * Kept as a String, while the similar readCount is an int.
     */
    @SerializedName("share_read_count")
    public String shareReadCount;
    @SerializedName("read_count")
    public int readCount;
    @SerializedName("browse_count")
    public int browseCount;
    /**
     * The only boolean flag here. The annotation value must match the JSON key exactly, so keep
     * the is_new_freash spelling.
     */
    @SerializedName("is_new_freash")
    public boolean isNewFreash;
    @SerializedName("desc")
    public String desc;
    @SerializedName("status_block")
    public int statusBlock;
    @SerializedName("share_limit")
    public String shareLimit;
    @SerializedName("bonus")
    public String bonus;
    //任务期望
    @SerializedName("credit_expect")
    public double creditExpect;
    @SerializedName("credit_limit")
    public double creditLimit;
    //剩余收益额度
    @SerializedName("credit_remain")
    public double creditRemain;

    //剩余天数
    @SerializedName("remain_day")
    public String remainDay;
    /**
     * The task_status key fills this ColorStatus object. It is separate from the status field,
     * which holds a TaskStatus.
     */
    @SerializedName("task_status")
    public ColorStatus colorStatus;

    @SerializedName("pivot")
    public Pivot pivot;

    @SerializedName("exposure_count")
    public int exposureCount;

    @SerializedName("wechat_public_account_operator")
    public int wechatPublicAccountOperator;

    @SerializedName("img_uploaded")
    public int imageUploaded;
}
