/*
 * Like notification: Notice's fields plus a payload under the payload key. The payload describes
 * who liked what and the related task, without a comment id.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

public class NoticeLike extends Notice {

    @SerializedName("payload")
    public PayloadLike mPayloadLike;

    /**
     * Returns mPayloadLike, the like payload, even though the method is named getPayloadComment.
     */
    public PayloadLike getPayloadComment() {
        return mPayloadLike;
    }

    public class PayloadLike {
        public String avatar;
        public String nickname;
        public String content;
        public String parent_name;
        public String parent_content;
        public String task_id;
        public String task_title;
        public String task_describe;
        public String task_image;
    }
}
