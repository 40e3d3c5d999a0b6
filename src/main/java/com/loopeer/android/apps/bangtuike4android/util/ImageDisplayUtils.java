/*
 * Loads an image URL into a SimpleDraweeView, and passes a null URI when the string is null or
 * empty.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageDisplayUtils {
    public static void displayImage(SimpleDraweeView simpleDraweeView, String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            simpleDraweeView.setImageURI(null);
        } else {
            simpleDraweeView.setImageURI(Uri.parse(avatar));
        }
    }
}
