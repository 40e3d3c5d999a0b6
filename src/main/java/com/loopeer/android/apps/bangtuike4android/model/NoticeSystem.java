/*
 * System notification: Notice's fields plus a payload under the payload key holding channel,
 * count, sender details, an icon index and related task and comment ids.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

public class NoticeSystem extends Notice {

    @SerializedName("payload")
    public PayloadSystem mPayloadSystem;

    public PayloadSystem getPayloadSystem() {
        return mPayloadSystem;
    }

    public class PayloadSystem {
        public String channel;
        public String count;
        public String nickname;
        public String content;
        /**
         * The only int in the payload; every other field is a String.
         */
        public int icon_index;
        public String avatar;
        public String task_id;
        public String comment_id;
    }
}
