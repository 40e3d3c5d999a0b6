/*
 * Base notification record: type and sub-type, sender and receiver ids, read state, timestamps,
 * title and content. NoticeComment, NoticeLike and NoticeSystem extend it and each add their own
 * payload object under the same payload key.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Notice extends BaseModel{

    @SerializedName("notice_type")
    public String noticeType;

    @SerializedName("read_at")
    public String readAt;

    @SerializedName("from_user_id")
    public String fromUserId;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("sub_type")
    public String subType;

    public String type;
    public String content;

    /**
     * isRead is a String and unread an int, so the two read indicators are tested in different
     * ways.
     */
    @SerializedName("is_read")
    public String isRead;

    public int unread;
    public String title;
}
