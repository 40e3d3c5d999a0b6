// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.http;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.TipsEntity;

import java.util.List;

/**
 * The server's answer envelope. Code 0 is success.
 */
public class Response<T> {

    @SerializedName("code")
    public int mCode;

    @SerializedName("msg")
    public String mMsg;

    @SerializedName("data")
    public T mData;

    @SerializedName("total_size")
    public int mTotalSize;

    @SerializedName("tips")
    public TipsEntity mTips;

    @SerializedName("tags")
    public List<TagsEntity> mTags;

    @SerializedName("global_credit_is_show")
    public boolean mGlobalCreditIsShow;

    @SerializedName("cover")
    public CoverEntity cover;

    public boolean isSuccessed() {
        return mCode == 0;
    }

    public static class TagsEntity {
        public TagEntity tag;
        public List<TasksEntity> tasks;

        public static class TagEntity {
            public int id;
            public String name;
            public int location_row;
            public int hot_scores;
            public int task_count;
        }

        public static class TasksEntity {
            public int id;
            public String title;
            public String image;
            public String nickname;
        }
    }

    public static class CoverEntity {
        public String image_url;
        public String link;
    }
}
