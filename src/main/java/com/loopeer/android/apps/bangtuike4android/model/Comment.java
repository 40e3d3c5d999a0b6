/*
 * Task comment as Gson reads it: ids, content, timestamps, the author's nickname and avatar, and a
 * flat copy of the parent comment's nickname, content and avatar next to parentId. Most values,
 * counts included, are kept as Strings.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Comment extends BaseModel{

    @SerializedName("task_id")
    public String taskId;

    @SerializedName("user_id")
    public String userId;

    /**
     * Kept as a String, so it has to be parsed before any counting or sorting.
     */
    @SerializedName("like_count")
    public String likeCount;

    public String content;

    @SerializedName("parent_id")
    public String parentId;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("deleted_at")
    public String deletedAt;

    public String title;
    public String nickname;
    public String avatar;

    /**
     * Kept as a String, not a boolean, so its value must be compared as text.
     */
    @SerializedName("is_liked")
    public String isLike;

    @SerializedName("parent_nickname")
    public String parentNickname;

    @SerializedName("parent_content")
    public String parentContent;

    /**
     * The parent's details come in this object's own keys, not as a nested object, so a reply is
     * displayed without another lookup.
     */
    @SerializedName("parent_avatar")
    public String parentAvatar;

    @SerializedName("wechat_public_account_operator")
    public int wechatPublicAccountOperator;
}
