/*
 * Holds the signed-in user's profile as Gson reads it from JSON: personal details, social-login
 * bindings, per-platform share counts and a block of business flags and balances, on top of the
 * library's account base class. Fields with @SerializedName take their JSON key from the
 * annotation. Two small nested objects carry the WeChat authorization profile and the task
 * image-share settings. getFriendCount is the only computed value.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.model.enums.SexType;

import java.io.Serializable;

public class Account extends com.laputapp.model.Account {

    public String account;
    public String username;
    public String name;
    public SexType gender; // 性别
    public String age; // 年龄
    public String topic; // 圈子
    public String avatar; // 头像
    public String email; // 邮箱
    public String country; // 国家
    public String province; // 省份
    public String city; // 城市
    public String area; // 地区
    public String label; // 个人标签
    public String summary; // 个人签名
    public String nickname; //昵称
    public String career; // 工作
    public String industry; // 行业
    public String company; // 所属单位
    public String address; //详细地址
    public String birthday; //生日

    public String district;
    public String updated_at;
    public String created_at;
    public String credit;

    public String status;
    public String wechat;
    public String weibo;
    @SerializedName("wechat_openid")
    public String wechatOpenId;
    @SerializedName("weibo_openid")
    public String weiboOpenId;
    @SerializedName("wechat_auth")
    public WechatAuthEntity wechatAuth;

    /**
     * The three per-platform counts are ints, but shareCount below is a String, so it has to be
     * parsed before any arithmetic with them.
     */
    @SerializedName("wechat_count")
    public int wechatCount;
    @SerializedName("weibo_count")
    public int weiboCount;
    @SerializedName("qq_count")
    public int qqCount;

    @SerializedName("share_count")
    public String shareCount;

    /**
     * Adds the WeChat, Weibo and QQ counts. An absent key leaves its int at 0, so counts of 3, 2
     * and a missing QQ key give 5.
     */
    public int getFriendCount() {
        return wechatCount + weiboCount + qqCount;
    }

    //Start Business

    @SerializedName("user_credit_is_show")
    public boolean userCreditIsShow;

    @SerializedName("credit_transferable")
    public String creditTransferable;

    public String reward;

    @SerializedName("reward_value")
    public double rewardValue;

    public int money;

    /**
     * Read as an int, not as text, so the JSON value under this key must be numeric or parsing
     * fails.
     */
    @SerializedName("password")
    public int password;

    @SerializedName("wechat_public_account")
    public String officialAccount;

    @SerializedName("wechat_public_account_operator")
    public int wechatPublicAccountOperator;

    /**
     * Several yes/no values in this class arrive as ints, for example this one, imgUploaded and
     * isTodaySignIn, while others such as isInWhitelist are booleans, so checks must match each
     * field's type.
     */
    @SerializedName("is_influencer")
    public int isInfluencer;

    public String expired_at;

    @SerializedName("task_count")
    public String taskCount;

    @SerializedName("sign_in_count")
    public int signInCount;

    @SerializedName("is_today_sign_in")
    public int isTodaySignIn;

    @SerializedName("is_wechat_subscription")
    public boolean isWechatSubscription;

    @SerializedName("is_in_whitelist")
    public boolean isInWhitelist;

    @SerializedName("img_uploaded")
    public int imgUploaded;

    @SerializedName("task_image_share")
    public TaskImageShareEntity taskImageShare;

    @SerializedName("is_in_testgroup")
    public boolean isInTestgroup;

    @SerializedName("meiqia_client_id")
    public String meiQiaClientId;

    @SerializedName("has_qrcode")
    public boolean hasQrcode;

    /**
     * Nested WeChat profile under the wechat_auth key. It implements Serializable so it can go
     * through Java serialization.
     */
    public static class WechatAuthEntity implements Serializable{
        public String nickname;
        public String headimgurl;
    }

    /**
     * Settings read from the task_image_share object: a flag plus two text values.
     */
    public static class TaskImageShareEntity implements Serializable {

        public boolean flag;
        public String words;
        public String value;
    }


}
