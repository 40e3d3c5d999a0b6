/*
 * Comment notification: Notice's fields plus a payload read from the payload key. The payload
 * holds the commenter, the comment and parent text, and the task's id, title, description and
 * image.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

public class NoticeComment extends Notice {

    @SerializedName("payload")
    public PayloadComment mPayloadComment;

    public PayloadComment getPayloadComment() {
        return mPayloadComment;
    }

    /**
     * An inner, not static, class, so building one in code needs an enclosing NoticeComment.
     */
    public class PayloadComment {
        public String avatar;
        public String nickname;
        public String content;
        public String parent_content;
        public String parent_name;
        public String comment_id;
        public String task_id;
        public String task_title;
        public String task_describe;
        public String task_image;
    }
}
