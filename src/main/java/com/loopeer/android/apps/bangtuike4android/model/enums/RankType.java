/*
 * Describes ranking tabs coded "0" to "2". Each stores a title string resource id and an icon
 * drawable id rather than loaded values. Gson uses the codes through SerializedName and toString
 * returns them; there is no lookup from a code back to a constant.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

public enum RankType {
    @SerializedName("0")HOT_ARTVILE("0", R.string.label_rank_hotartcile, R.drawable.ic_share_count),
    @SerializedName("1")INFLUENCE("1", R.string.label_rank_influence, R.drawable.ic_read),
    @SerializedName("2")ACTIVITY("2", R.string.label_rank_activity, R.drawable.ic_task_expose);

    private final String id;
    /**
     * Kept as an id, so the text is resolved by whoever displays it, at that time.
     */
    private final int tabTitleTextRes;
    private final int iconRes;

    RankType(String id, int tabTitleTextRes, int iconRes) {
        this.id = id;
        this.tabTitleTextRes = tabTitleTextRes;
        this.iconRes = iconRes;
    }

    @Override
    public String toString() {
        return id;
    }

    public int getTabTitleRes() {
        return tabTitleTextRes;
    }

    public int getIconRes() {
        return iconRes;
    }


    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }

}
