/*
 * Application subclass that holds process-wide state. It stores itself in a static field, so the
 * static helpers (toasts, app info, the context) work without a Context argument. It also keeps
 * the current activity, a shared bitmap and two observables that screens subscribe to. onCreate
 * must run first: it sets the static instance, initialises Fresco, builds the observables and
 * reads the channel through getAppInfo, which caches its result on first use.
 */
package com.loopeer.android.apps.bangtuike4android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.loopeer.android.apps.bangtuike4android.util.BlurImageObservable;

import java.util.Observable;
import java.util.UUID;

public class BangTuiKeApp extends Application {

    private static final String PREF_DEVICE_ID = "pref_device_id";
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;
    private static final long COUNT_DOWN_INTERVAL = 1000;

    private static BangTuiKeApp sInstance;

    public String channelId;

    private AppInfo mAppInfo;
    private Activity mCurrentActivity;
    /**
     * Passed between screens through the application; it holds the last bitmap set and is null
     * until then.
     */
    private Bitmap mShareImage;
    private BlurImageObservable mBlurImageObservable;
    private VerificationCodeObservable mVerificationCodeObservable;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else here, because getAppInfo and every static helper dereference
        // sInstance.
        sInstance = this;
        Fresco.initialize(this);
        mBlurImageObservable = new BlurImageObservable();
        mVerificationCodeObservable = new VerificationCodeObservable();
        // This call builds AppInfo once; channel stays null if the manifest has no meta-data or
        // the package lookup fails.
        channelId = getAppInfo().channel;
    }

    public static BangTuiKeApp getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance;
    }

    /**
     * Version name, a device id kept in the preferences (32 hex digits) and the build channel from
     * the manifest's UMENG_CHANNEL meta-data.
     */
    public static synchronized AppInfo getAppInfo() {
        // The method is synchronized on the class, so two first callers cannot both build an
        // AppInfo and store two different device ids.
        if (sInstance.mAppInfo == null) {
            AppInfo info = new AppInfo();
            try {
                info.version = sInstance.getPackageManager().getPackageInfo(sInstance.getPackageName(), 0).versionName;
                ApplicationInfo appInfo = sInstance.getPackageManager().getApplicationInfo(sInstance.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo.metaData != null) {
                    info.channel = appInfo.metaData.getString("UMENG_CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Reached even when the package lookup failed, so deviceId is always set while version
            // and channel may be null.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(sInstance);
            info.deviceId = preferences.getString(PREF_DEVICE_ID, null);
            // On the first run on this install, an id is generated and persisted so later launches
            // reuse it.
            if (info.deviceId == null) {
                info.deviceId = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString(PREF_DEVICE_ID, info.deviceId).apply();
            }
            sInstance.mAppInfo = info;
        }
        return sInstance.mAppInfo;
    }

    public static void showToast(String message) {
        Toast.makeText(sInstance, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(sInstance, resId, Toast.LENGTH_SHORT).show();
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        mCurrentActivity = currentActivity;
    }

    public Bitmap getShareImage() {
        return mShareImage;
    }

    public void setShareImage(Bitmap shareImage) {
        mShareImage = shareImage;
    }

    public BlurImageObservable getBlurImageObservable() {
        return mBlurImageObservable;
    }

    public VerificationCodeObservable getVerificationCodeObervable() {
        return mVerificationCodeObservable;
    }

    public static class AppInfo {
        public String version;
        public String deviceId;
        public String channel;
    }

    /**
     * One countdown for the whole app, so every captcha screen shows the same remaining seconds.
     * Each tick notifies the seconds left; the end notifies the verifica_code_count_down_stop
     * text. Starting again restarts from 60.
     */
    public class VerificationCodeObservable extends Observable {

        /**
         * Null until the first startCountDown.
         */
        private CountDownTimer mTimer;

        /**
         * Any running timer is cancelled first, so two timers never notify observers at the same
         * time.
         */
        public void startCountDown() {
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, COUNT_DOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds rather than truncates because ticks arrive slightly after each whole
                    // second; for example, 59987 ms left gives 60, not 59. Observers receive an
                    // Integer here.
                    notifyCount(Math.round(millisUntilFinished / 1000f));
                }

                @Override
                public void onFinish() {
                    // Observers get a String at the end, so they must handle both Integer and
                    // String data; getString resolves through the enclosing application.
                    notifyCount(getString(R.string.verifica_code_count_down_stop));
                }
            };
            mTimer.start();
        }

        private void notifyCount(Object data) {
            // notifyObservers does nothing unless setChanged was called first, so each
            // notification marks the observable changed.
            setChanged();
            notifyObservers(data);
        }
    }
}
