/*
 * Bundles what one share needs: title, image URL, link, text, a resImgId int, a task id and an
 * optional Bitmap. As a Parcelable it can be passed between Android components. The Parcel
 * constructor and writeToParcel must handle the same seven fields in the same order, because a
 * Parcel stores values by position, not by name.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ShareContent implements Parcelable {

    public String title;
    public String imgUrl;
    public String link;
    public String content;

    public int resImgId;
    public String taskId;
    public Bitmap bitmap;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. If either side is reordered,
     * values land in the wrong fields or the read fails.
     */
    public ShareContent(Parcel in) {
        title = in.readString();
        imgUrl = in.readString();
        link = in.readString();
        content = in.readString();
        resImgId = in.readInt();
        taskId = in.readString();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Copy constructor. The bitmap reference is shared with the source rather than duplicated, so
     * changing the bitmap changes it for both objects.
     */
    public ShareContent(ShareContent shareContent) {
        this.title = shareContent.title;
        this.imgUrl = shareContent.imgUrl;
        this.link = shareContent.link;
        this.content = shareContent.content;
        this.resImgId = shareContent.resImgId;
        this.taskId = shareContent.taskId;
        this.bitmap = shareContent.bitmap;
    }

    public ShareContent() {
    }

    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel in) {
            return new ShareContent(in);
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(link);
        dest.writeString(content);
        dest.writeInt(resImgId);
        dest.writeString(taskId);
        // The bitmap is written last, so the Parcel constructor must also read it last.
        dest.writeParcelable(bitmap, flags);
    }
}
