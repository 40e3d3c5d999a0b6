/*
 * Minimal account view read from JSON: nickname, account and avatar, each mapped to an explicit
 * key, serializable so it can be handed around as one object.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.io.Serializable;

public class AccountForTransfer extends BaseModel implements Serializable{

    @SerializedName("nickname")
    public String nickName;
    @SerializedName("account")
    public String account;
    @SerializedName("avatar")
    public String avatar;
}
