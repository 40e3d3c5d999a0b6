/*
 * Push message payload read by Gson from string keys: type, message type and sub-type, message id
 * and task id. It does not extend BaseModel, so it carries no inherited id.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

public class BaidupushMoudle {
    @SerializedName("type")
    public String type;
    @SerializedName("message_type")
    public String messageType;
    @SerializedName("message_id")
    public String messageId;
    @SerializedName("message_sub_type")
    public String messageSubType;
    @SerializedName("task_id")
    public String taskId;

}
