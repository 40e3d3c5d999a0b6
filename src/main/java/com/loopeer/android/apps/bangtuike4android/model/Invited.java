/*
 * Invitation data: invite code and URL plus a share image URL and share URL, each mapped to an
 * explicit key.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

public class Invited {
    @SerializedName("invite_code")
    public String inviteCode;
    @SerializedName("invite_url")
    public String inviteUrl;
    @SerializedName("share_image_url")
    public String shareImageUrl;
    @SerializedName("share_url")
    public String shareUrl;
}
