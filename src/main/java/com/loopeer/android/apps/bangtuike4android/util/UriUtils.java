package com.loopeer.android.apps.bangtuike4android.util;

import android.net.Uri;
import android.text.TextUtils;

import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;

public class UriUtils {

    /**
     * A res:// uri of a drawable of this app, as Fresco loads it.
     */
    public static Uri getUriByLocalDrawable(int resId) {
        return Uri.parse("res://" + BangTuiKeApp.getAppContext().getPackageName() + "/" + resId);
    }

    /**
     * null for an empty url, so the view shows its placeholder.
     */
    public static Uri setUriParse(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }
}
