/*
 * Full task detail. It extends SimpleTask with credit figures, favourite, like and comment counts,
 * daily counters and timestamps, all mapped from snake_case keys. Several yes/no values arrive as
 * strings, and the helper methods turn them into booleans by comparing them with "1".
 * ReadTaskTable holds only string constants that name a database table and its columns.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

public class Task extends SimpleTask {

    /**
     * Holds constants only. The _id column follows the name Android cursor adapters expect for a
     * row id.
     */
    public interface ReadTaskTable {

        String TABLE_NAME = "read_task";

        String COLUMN_NAME_TASK_ID = "task_id";
        String COLUMN_NAME_READ_TASK = "read_task";
        String COLUMN_NAME_READ_NOTICE = "read_notice";
        String COLUMN_NAME_ID = "_id";
    }

    @SerializedName("already_get_credit")
    public double alreadyGetCredit;
    public String category;
    @SerializedName("comment_count")
    public String commentCount;
    @SerializedName("credit_is_show")
    public boolean creditIsShow;
    @SerializedName("credit_used")
    public double creditUsed;
    @SerializedName("deleted_at")
    public String deletedAt;
    @SerializedName("favourite_count")
    public String favouriteCount;
    /**
     * These flag strings have no boolean helper here, unlike isMine and isTake.
     */
    @SerializedName("is_favourited")
    public String isFavourite;
    @SerializedName("is_liked")
    public String isLike;
    @SerializedName("is_mine")
    public String isMine;
    @SerializedName("is_taked")
    public String isTake;
    @SerializedName("like_count")
    public String likeCount;
    @SerializedName("manual_tags")
    public String manualTags;
    public String note;
    @SerializedName("paused_at")
    public String pausedAt;
    @SerializedName("resumed_at")
    public String resumedAt;
    @SerializedName("share_id")
    public String shareId;
    @SerializedName("share_url")
    public String shareUrl;
    /**
     * The today_* counters are all declared String, unlike the int totals in SimpleTask, so
     * arithmetic needs parsing first.
     */
    @SerializedName("today_browse_count")
    public String todayBrowseCount;
    @SerializedName("today_credit_get")
    public String todayCreditGet;
    @SerializedName("today_credit_used")
    public String todayCreditUsed;
    @SerializedName("today_exposure_count")
    public String todayExposureCount;
    @SerializedName("today_read_count")
    public String todayReadCount;
    @SerializedName("today_share_count")
    public String todayShareCount;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("user_today_read_count")
    public String userTodayReadCount;

    /**
     * True only when isMine is exactly "1". A null, "0", "true" or any other text gives false, and
     * calling equals on the literal avoids a null dereference.
     */
    public boolean isMyTask() {
        return "1".equals(isMine);
    }

    /**
     * Reads the int flag inherited from SimpleTask. Only 1 counts as true, so 0 or any other
     * number gives false.
     */
    public boolean isH5() {
        return 1 == isH5;
    }

    /**
     * Applies the same "1" string test as isMyTask to the is_taked value.
     */
    public boolean isTakeTask() {
        return "1".equals(isTake);
    }
}
