/*
 * Image reference with a url and a photo id read from photo_id.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Images extends BaseModel {

    public String url;
    @SerializedName("photo_id")
    public String photoId;

    public Images(String url, String photoId) {
        this.url = url;
        this.photoId = photoId;
    }

    /**
     * The no-arg constructor leaves url and photoId null for Gson or later assignment.
     */
    public Images() {

    }
}
