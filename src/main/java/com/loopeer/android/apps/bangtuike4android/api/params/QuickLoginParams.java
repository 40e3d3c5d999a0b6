/*
 * Holds third-party login data sent to the server: the bind or register way, openid, access token,
 * profile basics, union id and avatar.
 */
package com.loopeer.android.apps.bangtuike4android.api.params;

import com.google.gson.annotations.SerializedName;
import com.laputapp.http.RequestParams;
import com.loopeer.android.apps.bangtuike4android.model.enums.QuikLoginType;

public class QuickLoginParams extends RequestParams {
    @SerializedName("bind_way")
    public QuikLoginType bindWay;
    @SerializedName("register_way")
    public QuikLoginType registerWay;
    @SerializedName("openid")
    public String openId;
    @SerializedName("access_token")
    public String accessToken;
    public String nickname;
    @SerializedName("gender")
    public String sex;
    @SerializedName("union_id")
    public String unionId;
    public String avatar;

    /**
     * Maps the provider's gender to the server's code: "1" or "男" become "0", and anything else,
     * null included, becomes "1".
     */
    public void setSex(String sex){
        if("1".equals(sex) || "男".equals(sex)){
            this.sex = "0";
        }else{
            this.sex= "1";
        }
    }
}
