/*
 * Decides where the app goes at launch: the guide screen on first run, otherwise an ad screen or
 * the main screen, held for at least 1500 ms of splash. An ad cached as JSON under "ads_data" in
 * the default shared preferences is parsed with Gson. If it is within its date range and its PNG
 * is in the cache directory, it opens through a Handler. Otherwise the ads are fetched, and a
 * worker thread downloads and saves the first ad's image with createBitmap while timer() falls
 * back to the main screen after 2000 ms. The worker and timer paths lock on the activity and check
 * isFinishing(), so whichever enters first navigates and the other does nothing.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.laputapp.http.Response;
import com.laputapp.ui.BaseActivity;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Ads;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    /**
     * Set in onCreate before doWork; it holds the "first_start" flag and the cached "ads_data"
     * JSON.
     */
    private SharedPreferences mSharedPreferences;

    private boolean showServerDialog = false;
    private CommonService mCommonService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        doWork();
    }

    /**
     * The first-start check must run before updateFirstStartState, which marks the flag so that
     * every later launch goes to prepare(); finish() keeps back from returning to the splash.
     */
    private void doWork() {
        if (isFirstStart()) {
            Navigator.startGuideActivity(this);
            updateFirstStartState();
            finish();
        } else {
            prepare();
        }
    }

    private void prepare() {
        // Baseline for the minimum splash time. Each branch waits 1500 minus the time already
        // spent, so work done at 400 ms waits 1100 ms and work done at 1600 ms waits 0.
        final long startWorkTime = System.currentTimeMillis();
        // A missing key gives null, and TextUtils.isEmpty treats null and "" alike, so both go to
        // the network branch.
        String ads_data = mSharedPreferences.getString("ads_data", null);
        if (!TextUtils.isEmpty(ads_data)) {
            Ads ads = new Gson().fromJson(ads_data, Ads.class);
            // 判断广告是否在有效期内
            if (TimeUtils.judgeCurrentTimeInOrOut(ads.started_at, ads.ended_at, System.currentTimeMillis())) {
                // The file name is the ad id plus ".png", the same name createBitmap writes, so an
                // image saved on an earlier launch is found here.
                final File imageFile = new File(StorageUtils.getCacheDirectory(SplashActivity.this) + "/" + ads.id + ".png");
                // A file that exists but cannot be decoded returns null and is treated as missing,
                // so it is downloaded again.
                Bitmap mBitmap = BitmapFactory.decodeFile(StorageUtils.getCacheDirectory(SplashActivity.this) + "/" + ads.id + ".png");
                if (!imageFile.exists() || mBitmap == null) {
                    // The 2000 ms fallback races the download below; whichever reaches its
                    // synchronized isFinishing() check first navigates.
                    timer();
                    ServiceFactory.getCommonService().getAds(new BaseHttpCallback<List<Ads>>() {
                        @Override
                        public void onRequestComplete(Response<List<Ads>> response) {
                            super.onRequestComplete(response);
                            // Picasso's get() blocks, and so does the padding sleep, so both run
                            // off the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Only the first ad is used. An empty list or null mData
                                        // throws, the catch below swallows it, and the 2000 ms
                                        // timer then opens the main screen.
                                        Ads ads = response.mData.get(0);
                                        createBitmap(ads);
                                        // If the timer has already finished the activity, the
                                        // padding sleep is skipped.
                                        if (!isFinishing()) {
                                            long cacheEndTime = System.currentTimeMillis();
                                            long temp = cacheEndTime - startWorkTime;
                                            if (temp < 1500L) {
                                                Thread.sleep(1500L - cacheEndTime + startWorkTime);
                                            }
                                            // Checked again under the lock because the timer may
                                            // have fired during the download or the sleep.
                                            synchronized (SplashActivity.this) {
                                                if (!isFinishing()) {
                                                    Navigator.startADsActivity(SplashActivity.this, ads);
                                                    finish();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    });
                } else {
                    // The image is already cached, so no request or timer is started and nothing
                    // races this path.
                    long hasFileEndTime = System.currentTimeMillis();
                    long hasFileTime = hasFileEndTime - startWorkTime;
                    long hasFileDelay = 0L;
                    if (hasFileTime < 1500L) {
                        // Same 1500 ms padding, posted so the thread that called prepare() is
                        // not blocked.
                        hasFileDelay = 1500L - hasFileEndTime + startWorkTime;
                    }
                    // new Handler() binds to the calling thread's Looper, which is the main thread
                    // here because prepare() runs from onCreate.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                Navigator.startADsActivity(SplashActivity.this, ads);
                                finish();
                            }
                        }
                    }, hasFileDelay);
                }
            } else {
                // 不在有效期内，直接走Home页面
                long startMainDelay = 0L;
                // An expired cached ad opens the main screen after the same minimum delay, and no
                // fetch is made.
                long startMainEndTime = System.currentTimeMillis();
                long tempTime = startMainEndTime - startWorkTime;
                if (tempTime < 1500L) {
                    startMainDelay = 1500L - startMainEndTime + startWorkTime;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            Navigator.startMainActivity(SplashActivity.this);
                            finish();
                        }
                    }
                }, startMainDelay);

            }
        } else {
            // With no cached ad, the fetch and the timer race. This baseline is taken after the
            // preference read, slightly later than startWorkTime.
            final long startTime = System.currentTimeMillis();
            timer();
            ServiceFactory.getCommonService().getAds(new BaseHttpCallback<List<Ads>>() {
                @Override
                public void onRequestComplete(Response<List<Ads>> response) {
                    super.onRequestComplete(response);
                    // No ad list: go straight to the main screen; the pending timer still fires,
                    // but skips navigation because finish() is called here.
                    if (response.mData == null) {
                        Navigator.startMainActivity(SplashActivity.this);
                        finish();
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Ads ads = response.mData.get(0);
                                    // The fetched ad's date range is checked before its image is
                                    // downloaded; an expired ad skips the download.
                                    if (TimeUtils.judgeCurrentTimeInOrOut(ads.started_at, ads.ended_at, System.currentTimeMillis())) {
                                        createBitmap(ads);
                                        long endTime = System.currentTimeMillis();
                                        long adsTime = endTime - startTime;
                                        if (adsTime < 1500L) {
                                            Thread.sleep(1500L - endTime + startTime);
                                        }
                                        synchronized (SplashActivity.this) {
                                            if (!isFinishing()) {
                                                Navigator.startADsActivity(SplashActivity.this, ads);
                                                finish();
                                            }
                                        }
                                    } else {
                                        // An expired fetched ad opens the main screen with no
                                        // minimum wait, still under the lock shared with the
                                        // timer.
                                        synchronized (SplashActivity.this) {
                                            if (!isFinishing()) {
                                                Navigator.startMainActivity(SplashActivity.this);
                                                finish();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
            });
        }
    }

    /**
     * Downloads the image synchronously with Picasso, then re-encodes it as PNG into the cache
     * directory under the id-based name that prepare() checks. Any existing file is overwritten,
     * and IO failures propagate to the caller's catch.
     */
    private void createBitmap(Ads ads) throws IOException {
        Bitmap bitmap = Picasso.with(SplashActivity.this)
                .load(ads.image_url)
                .get();
        File cacheFile = new File(StorageUtils.getCacheDirectory(getApplicationContext()), ads.id + ".png");
        FileOutputStream out = new FileOutputStream(cacheFile);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
        out.close();
    }

    /**
     * Every call creates a new Timer. After 2000 ms its background thread opens the main screen
     * unless the activity is already finishing.
     */
    private void timer() {
        Timer timerDelay = new Timer();
        timerDelay.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (SplashActivity.this) {
                    if (!isFinishing()) {
                        Navigator.startMainActivity(SplashActivity.this);
                        finish();
                    }
                }
            }
        }, 2000);
    }

    private void updateFirstStartState() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("first_start", 1);
        // apply() writes asynchronously; the in-memory value is updated at once.
        editor.apply();
    }

    /**
     * An absent key reads as 0, so a fresh install counts as a first start and any other stored
     * value does not.
     */
    private boolean isFirstStart() {
        int count = mSharedPreferences.getInt("first_start", 0);
        return count == 0;
    }

}
