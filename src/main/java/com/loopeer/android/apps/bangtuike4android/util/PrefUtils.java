/*
 * Reads and writes single app settings in the app's default SharedPreferences, with one key
 * constant per stored value. Every method fetches the default preferences again from the given
 * Context, so the class holds no state of its own and the preferences file is the only shared
 * state. Most setters use apply(), which updates memory at once and writes to disk in the
 * background. Four setters use commit() instead, which writes synchronously on the calling thread.
 * When a key is absent, each getter returns a fixed default: "" or null for strings, false or true
 * for flags, and 0 for ints.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PrefUtils {
    public static final String PREF_LOCATION_CITY = "pref_location_city";
    public static final String PREF_LOGIN_FAST = "pref_login_fast";
    public static final String PREF_SHARE_MEDIA_LOGIN = "pref_share_media_login";
    /**
     * Used as a prefix rather than a whole key. The task id is appended, so taskId "42" gives
     * "pref_share_photo_url_42", and each task gets its own entry.
     */
    public static final String PREF_SHARE_PHOTO_URL = "pref_share_photo_url_";
    public static final String PREF_ACCOUNT_SURRENT_POSITION = "pref_account_surrent_position";
    private static final String PREF_UM_ACCOUNT_AYALIZE = "pref_um_account_ayalize";
    private static final String PREF_MEIQIA_CLIENT_ID = "pref_meiqia_client_id";
    /**
     * Of the tooltip keys from here to DRYGOOD_TOOLTIP_ON_SHOW, only DRYGOOD_TOOLTIP_ON_SHOW is
     * read or written by a method in this class.
     */
    public static final String TUI_TOOLTIP_ON_SHOWN = "tui_tooltip_on_shown";
    public static final String TUI_TOOLTIP_LOGIN_SHOWN = "tui_tooltip_login_shown";
    public static final String TUI_TOOLTIP_NO_LOGIN_SHOWN = "tui_tooltip_no_login_shown";
    public static final String RANK_TOOLTIP_SHOW = "rank_tooltip_show";
    public static final String RANK_TOOLTIP_ON_SHOW = "rank_tooltip_on_show";
    public static final String DAILIES_TOOLTIP_SHOW = "dailies_tooltip_show";
    public static final String TASK_SHARE_TOOLTIPS_LOGIN_SHOWN = "task_share_tooltips_login_shown";
    public static final String TASK_SHARE_TOOLTIPS_NOT_LOGIN_SHOWN = "task_share_tooltips_not_login_shown";
    public static final String TASK_HOW_TOOLTIPS_ON_SHOW = "task_how_tooltips_on_show";
    public static final String DRYGOOD_TOOLTIP_ON_SHOW = "drygood_tooltip_on_show";
    private static final String NEW_COME_FIRST = "first_start";
    private static final String GLOBAL_CREDIT_SHOW = "global_credit_show";
    private static final String GLOBAL_PROPERTY_SHOW = "global_property_show";
    private static final String DOWNLOAD_CHANNEL = "download_channel";
    /**
     * No method in this class reads or writes this key.
     */
    public static final String ADS_DATA = "ads_data";

    public static void setPrefLocationCity(Context context, String city) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString(PREF_LOCATION_CITY, city).apply();
    }
    public static String getPrefLocationCity(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" when no city was ever stored.
        return sharedPreferences.getString(PREF_LOCATION_CITY, "");
    }

    public static void setPrefLoginFast(Context context, boolean isFastLogin) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean(PREF_LOGIN_FAST, isFastLogin).apply();
    }

    public static boolean getPrefLoginFast(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(PREF_LOGIN_FAST, false);
    }

    public static void setPrefShareMediaLogin(Context context, SHARE_MEDIA shareMedia) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Stores the enum's toString() form, so shareMedia must not be null.
        sharedPreferences.edit().putString(PREF_SHARE_MEDIA_LOGIN, shareMedia.toString()).apply();
    }

    public static SHARE_MEDIA getPrefShareMediaLogin(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Converts the string written by setPrefShareMediaLogin back into the enum. When nothing
        // was stored, "" is passed to the converter.
        return SHARE_MEDIA.convertToEmun(sharedPreferences.getString(PREF_SHARE_MEDIA_LOGIN, ""));
    }

    public static void setPrefSharePhotoUrl(Context context, String taskId, String url) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is built by string concatenation, so a null taskId yields the key
        // "pref_share_photo_url_null".
        sharedPreferences.edit().putString(PREF_SHARE_PHOTO_URL + taskId, url).apply();
    }

    public static String getPrefSharePhotoUrl(Context context, String taskId) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(PREF_SHARE_PHOTO_URL + taskId, "");
    }

    public static int getPrefAccountSurrentPosition(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt(PREF_ACCOUNT_SURRENT_POSITION, 0);
    }

    public static void setPrefAccountSurrentPosition(Context context, int position) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit() blocks until the write finishes; its boolean success result is discarded.
        sharedPreferences.edit().putInt(PREF_ACCOUNT_SURRENT_POSITION, position).commit();
    }

    public static void setUMSingIn(Context context, boolean state) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Written with commit(), so the flag is on disk before this method returns.
        sharedPreferences.edit().putBoolean(PREF_UM_ACCOUNT_AYALIZE, state).commit();
    }

    public static void setRecommendDryGood(Context context, boolean state) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Shares its key with the public DRYGOOD_TOOLTIP_ON_SHOW constant. getRecommendDryGood
        // defaults to true, so the flag reads true until this stores false.
        sharedPreferences.edit().putBoolean(DRYGOOD_TOOLTIP_ON_SHOW, state).commit();
    }

    public static boolean getUMSingIn(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(PREF_UM_ACCOUNT_AYALIZE, false);
    }

    public static String getMeiQiaClienId(Context context) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        // The null default lets callers tell "never stored" apart from an empty id.
        return shared.getString(PREF_MEIQIA_CLIENT_ID, null);
    }

    public static void setMeiQiaClienId(Context context, String clientId) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        shared.edit().putString(PREF_MEIQIA_CLIENT_ID, clientId).commit();
    }

    public static boolean getRecommendDryGood(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, unlike most flags in this class, which default to false.
        return sharedPreferences.getBoolean(DRYGOOD_TOOLTIP_ON_SHOW, true);
    }

    public static int getNewComeFirst(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 until setNewComeFirst stores another value.
        return sharedPreferences.getInt(NEW_COME_FIRST, 0);
    }

    public static void setNewComeFirst(Context context, int newComeFirst) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putInt(NEW_COME_FIRST, newComeFirst).apply();
    }

    public static boolean getDailies(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so the dailies flag reads as set until setDailies(false) is called.
        return sharedPreferences.getBoolean(DAILIES_TOOLTIP_SHOW, true);
    }

    public static void setDailies(Context context, boolean state) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean(DAILIES_TOOLTIP_SHOW, state).apply();
    }

    public static void setGlobalCreditShow(Context context, boolean creditShow) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean(GLOBAL_CREDIT_SHOW, creditShow).apply();
    }

    public static boolean getGlobalCreditShow(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(GLOBAL_CREDIT_SHOW, false);
    }

    public static void setPropertyShow(Context context, boolean propertyShow) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean(GLOBAL_PROPERTY_SHOW, propertyShow).apply();
    }

    public static boolean getPropertyShow(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(GLOBAL_PROPERTY_SHOW, false);
    }

    public static String getDownloadChannel(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null, not "", when no channel has been saved.
        return sharedPreferences.getString(DOWNLOAD_CHANNEL, null);
    }

    public static void setDownloadChannel(Context context, String channel) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString(DOWNLOAD_CHANNEL, channel).apply();
    }
}
