// Stand-in for Umeng social share's SHARE_MEDIA (the share SDK is not served): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QZONE, SINA;

    /** The platform whose toString() is the given text, or null when none is. */
    public static SHARE_MEDIA convertToEmun(String text) {
        for (SHARE_MEDIA media : values()) {
            if (media.toString().equals(text)) {
                return media;
            }
        }
        return null;
    }
}
