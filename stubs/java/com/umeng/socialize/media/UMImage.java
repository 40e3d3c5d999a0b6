// Stand-in for Umeng social share's UMImage (the share SDK is not served): the image of a share, from a
// url, a drawable resource or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public final String mUrl;
    public final int mResId;
    public final Bitmap mBitmap;

    public UMImage(Context context, String url) {
        this(url, 0, null);
    }

    public UMImage(Context context, int resId) {
        this(null, resId, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(null, 0, bitmap);
    }

    private UMImage(String url, int resId, Bitmap bitmap) {
        mUrl = url;
        mResId = resId;
        mBitmap = bitmap;
    }
}
