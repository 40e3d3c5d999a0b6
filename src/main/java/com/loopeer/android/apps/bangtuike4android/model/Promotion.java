/*
 * Promotion banner: image, link and link type string.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Promotion extends BaseModel{

    public String image;
    public String link;
    @SerializedName("link_type")
    public String linkType;
}
