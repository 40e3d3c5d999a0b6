/*
 * Holds the phone-account form fields sent to the account API, with the invite code serialized as
 * invite_code.
 */
package com.loopeer.android.apps.bangtuike4android.api.params;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AccountParams extends com.laputapp.http.AccountParams {
    public String country;
    public String phone;
    public String captcha;
    public String password;

    @SerializedName("invite_code")
    public String inviteCode;

    /**
     * True once any of country, phone, captcha or password is non-empty; the invite code is not
     * counted, so a form with only an invite code reads as unedited.
     */
    public boolean hasEdit() {
        return !TextUtils.isEmpty(country)
                || !TextUtils.isEmpty(phone)
                || !TextUtils.isEmpty(captcha)
                || !TextUtils.isEmpty(password);
    }

    public AccountParams() {
    }

    public AccountParams(String country, String phone, String captcha, String password, String inviteCode) {
        this.country = country;
        this.phone = phone;
        this.captcha = captcha;
        this.password = password;
        this.inviteCode = inviteCode;
    }


}
