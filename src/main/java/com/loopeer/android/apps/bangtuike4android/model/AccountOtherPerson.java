/*
 * Another user's public profile as Gson reads it. It repeats many of Account's personal fields but
 * is a separate class that also extends the library account base. It adds business data such as
 * share and task counts, task thumbnails and whether the current user follows this person, and
 * holds no methods.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.model.enums.SexType;

import java.util.List;

public class AccountOtherPerson extends com.laputapp.model.Account {

    public String account;
    public String username;
    public String name;
    public SexType gender; // 性别
    public String age; // 年龄
    public String topic; // 圈子
    public String avatar; // 头像
    public String country; // 国家
    public String province; // 省份
    public String city; // 城市
    public String area; // 地区
    public String label; // 个人标签
    public String nickname; //昵称
    public String career; // 工作
    public String industry; // 行业
    public String company; // 所属单位
    public String address; //详细地址
    public String birthday;
    public String credit;
    public String status;
    public String wechat;
    public String district;

    //Start Business

    @SerializedName("task_count")
    public String taskCount;

    /**
     * An int here, while taskCount and shareReadCount are Strings, so they are read and compared
     * differently.
     */
    @SerializedName("wechat_count")
    public int wechatCount;

    @SerializedName("share_read_count")
    public String shareReadCount;

    @SerializedName("wechat_public_account")
    public String officialAccount;

    @SerializedName("wechat_public_account_operator")
    public int wechatPublicAccountOperator;

    @SerializedName("is_influencer")
    public int isInfluencer;

    /**
     * Stays null when the key is absent, so check it before iterating.
     */
    @SerializedName("tasks_thumbnail")
    public List<String> tasksThumbnail;

    /**
     * An int rather than a boolean, so test it against a number.
     */
    @SerializedName("is_followed")
    public int isFollowed;

}
