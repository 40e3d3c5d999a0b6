/*
 * Holds a share method code and a nested entity whose two booleans say whether sharing an image
 * and sharing a link are supported. TaskShareToGroupUrl and TaskShareToMoment inherit both fields.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.io.Serializable;

public class TakeTaskBase extends BaseModel {
    //分享方式
    @SerializedName("task_share_method")
    public int taskShareMethod;

    //任务支持的分享内容
    @SerializedName("android_task_share")
    public AndroidTaskShareEntity androidTaskShare;

    public static class AndroidTaskShareEntity implements Serializable {

        //是否支持分享图片
        @SerializedName("android_task_share_image")
        public boolean androidTaskShareImage;
        //是否支持分享链接
        @SerializedName("android_task_share_link")
        public boolean androidTaskShareLink;
    }
}
