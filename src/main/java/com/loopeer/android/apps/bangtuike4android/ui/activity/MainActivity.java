/*
 * Hosts the main tab screen and starts the app's background work. onCreate runs a fixed sequence:
 * init sets the services and preferences that every later step reads, setUpTab builds the tabs and
 * fills the tag-to-badge map, and the remaining calls send requests whose callbacks set badges,
 * tooltips, the promotion popup and the cached ad. Launch intents and new intents both pass
 * through parseNewIntent and onPushClick, which can pick a tab, show a registration dialog or open
 * the message center. Tab host callbacks handle the middle, service and account buttons, and
 * one-time UI states are kept as flags in the default SharedPreferences.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.iflytek.autoupdate.IFlytekUpdate;
import com.igexin.sdk.PushManager;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Ads;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.model.MessageRead;
import com.loopeer.android.apps.bangtuike4android.model.MessageReadEvent;
import com.loopeer.android.apps.bangtuike4android.model.Notice;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.service.PopupService;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.AccountFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.HomeFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskFragmentNew;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithButtonFragmentTabHost;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DeviceUtils;
import com.loopeer.android.apps.bangtuike4android.util.GrowingIoUtils;
import com.loopeer.android.apps.bangtuike4android.util.MeiQiaUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMAnalyzeUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBus;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Registered on the default EventBus from onCreate to onDestroy, and receives MessageReadEvent
 * through onEvent.
 */
public class MainActivity extends BangTuiKeBaseActivity implements WithButtonFragmentTabHost.OnTabClickListener {

    @Bind(android.R.id.tabhost)
    public WithButtonFragmentTabHost mTabHost;
    @Bind(R.id.container)
    public FrameLayout mContainer;

    /**
     * Maps a tab tag to that tab's badge ImageView (icon2). Entries are added only by
     * createTabIndicator, so the middle tab has no entry and setServiceNotif can never give it a
     * badge.
     */
    private HashMap<String, View> mMap = new HashMap<>();
    /**
     * Tags passed to newTabSpec; they are also the keys of mMap and the targets of
     * setServiceNotif.
     */
    public static final String TAB_HOME = "tab_home";
    public static final String TAB_TASK = "tab_task";
    public static final String TAB_CENTER = "tab_center";
    public static final String TAB_SERVICE = "tab_service";
    public static final String TAB_ACCOUNT = "tab_account";
    private AccountService mAccountService;
    private CommonService mCommonService;
    private String TAG = "MainActivity";
    private MessageRead mMessageRead;
    /**
     * Set by parseNewIntent from the current intent; postInfo sends it as "1" or "0".
     */
    private boolean fromNotification = false;
    /**
     * 1 shows the registration alert, 2 shows the custom money popup, and any other value,
     * including the -1 default, shows nothing.
     */
    private int registDialog;
    private String moneyOrCredit;
    /**
     * Set by getPopup's callback; showPopUp ignores it while it is null.
     */
    private Promotion mPromotion;
    /**
     * Id returned by the bind request in MeiQiaClientId. It stays null until that reply arrives,
     * or when the user is not logged in, and it is passed on by openMeiQia.
     */
    private String mMeiQiaClientId;
    private ImageView mIcon2;
    private SharedPreferences mSharedPreferences;
    private Tooltip.TooltipView mToolTipViewLogin;
    private Tooltip.TooltipView mToolTipViewNoLogin;
    private int mDeviceIdLast;
    /**
     * Filled by getRandom. Element 0 is the modulus applied to mDeviceIdLast, and elements 1 and 2
     * are the inclusive lower and exclusive upper bounds of the window tested in showToolTips.
     */
    private List<Integer> mRandomList;
    /**
     * Kept so that onDestroy can remove a location request that is still pending.
     */
    private LocationListener mLocationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // init must run first because it sets mAccountService, mCommonService and
        // mSharedPreferences, which the later steps and onStart read.
        init();
        // Must come before parseNewIntent, which may call setCurrentTab, and before any badge
        // update, because it is what fills mMap.
        setUpTab();
        getNotifCount();
        addThirdService();
        initMiPushAndGetui();
        // Runs before postInfo, so fromNotification already holds the launch intent's value when
        // the location callback builds its report.
        parseNewIntent(getIntent());
        onPushClick(getIntent());
        // Sticky registration hands any MessageReadEvent that was already posted sticky straight
        // to onEvent.
        EventBus.getDefault().registerSticky(this);
        postInfo();
        UMAnalyze();
        getRandom();
        MeiQiaClientId();
        getADs();
        setGrowingIo();
    }

    /**
     * Sets the analytics user fields only when an account is logged in.
     */
    private void setGrowingIo() {
        if (AccountUtils.isLoggedIn()) {
            GrowingIoUtils.setAllCs(AccountUtils.getCurrentAccount());
        }
    }

    /**
     * Starts the Getui push SDK with the application context and registers with MiPush using the
     * id and key passed here.
     */
    private void initMiPushAndGetui() {
        PushManager instance = PushManager.getInstance();
        instance.initialize(getApplicationContext());
        MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }

    /**
     * Downloads the first ad's image and caches it together with the ad's JSON, for later use from
     * the ads_data preference and the cache directory.
     */
    private void getADs() {
        mCommonService.getAds(new BaseHttpCallback<List<Ads>>() {
            @Override
            public void onRequestComplete(Response<List<Ads>> response) {
                super.onRequestComplete(response);
                // A new thread is needed because Picasso's get() loads synchronously and must not
                // run on the main thread. The 5-second sleep delays both the preference write and
                // the download.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.mData != null) {
                                // Only the first ad is used. An empty list throws
                                // IndexOutOfBoundsException, which the catch below prints.
                                Ads ads = response.mData.get(0);
                                if (ads == null) {
                                    // A null first ad clears the stored ads_data.
                                    mSharedPreferences.edit().putString("ads_data", null).apply();
                                } else {
                                    Thread.sleep(5000);
                                    String adsString = new Gson().toJson(ads);
                                    mSharedPreferences.edit().putString("ads_data", adsString).apply();
                                    Bitmap adsBitmap = Picasso.with(MainActivity.this).load(ads.image_url).get();
                                    // The file is named after the ad id in the app cache
                                    // directory, so ad id 12 gives 12.png. PNG is lossless, so the
                                    // quality argument of 100 has no effect.
                                    File qrFile = new File(StorageUtils.getCacheDirectory(getApplicationContext()), ads.id + ".png");
                                    FileOutputStream fos = new FileOutputStream(qrFile);
                                    adsBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                    fos.flush();
                                    fos.close();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Only when logged in: sends the current chat client id to the server, then keeps the id from
     * the reply in mMeiQiaClientId and in preferences.
     */
    private void MeiQiaClientId() {
        if (AccountUtils.isLoggedIn()) {
            ServiceFactory.getCommonService().postBindMeiQia(MeiQiaUtils.getMeiQiaUtilsInstance(this).getCurrentClientId(), new BaseHttpCallback<String>() {
                @Override
                public void onRequestComplete(Response<String> response) {
                    super.onRequestComplete(response);
                    mMeiQiaClientId = response.mData;
                    PrefUtils.setMeiQiaClienId(MainActivity.this, mMeiQiaClientId);
                }
            });
        }
    }

    /**
     * substring(31) keeps every character from index 31 on, so the result is a single hex digit
     * only when the id is exactly 32 characters long; a trailing "c" gives 12. A tail that is not
     * hex throws NumberFormatException.
     */
    private void getRandom() {
        // last hex digit of the device id
        mDeviceIdLast = Integer.parseInt(BangTuiKeApp.getAppInfo().deviceId.substring(31), 16);
        // Tooltips are considered only after this reply arrives. A null payload leaves mRandomList
        // null, and no tooltip is shown.
        ServiceFactory.getCommonService().getRandom(new BaseHttpCallback<List<Integer>>() {
            @Override
            public void onRequestComplete(Response<List<Integer>> response) {
                super.onRequestComplete(response);
                if (response.mData != null) {
                    mRandomList = response.mData;
                    showToolTips();
                }
            }
        });
    }

    /**
     * Asks once for a network-provider location and reports a "start" event with it. The event is
     * sent with 0.0 coordinates if the provider reports itself disabled.
     */
    private void postInfo() {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        // The report carries the app version, channel, device model, account id,
                        // this class's simple name and the notification flag, plus the
                        // coordinates. The reply is ignored through a plain BaseHttpCallback.
                        mCommonService.justGetTip(BangTuiKeApp.getAppInfo().version,
                                BangTuiKeApp.getInstance().channelId,
                                DeviceUtils.getDeviceModel(),
                                "Android",
                                AccountUtils.getCurrentAccountId(),
                                "start",
                                MainActivity.this.getClass().getSimpleName(),
                                "",
                                fromNotification ? "1" : "0",
                                location == null ? 0 : location.getLatitude(),
                                location == null ? 0 : location.getLongitude(),
                                new BaseHttpCallback<>());
                        // Passes the same fix to the GrowingIO analytics SDK.
                        GrowingIO.getInstance().setGeoLocation(location.getLatitude(), location.getLongitude());
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {
                    // The report is still sent when the provider is off, with zero coordinates.
                    mCommonService.justGetTip(BangTuiKeApp.getAppInfo().version,
                            BangTuiKeApp.getInstance().channelId,
                            DeviceUtils.getDeviceModel(),
                            "Android",
                            AccountUtils.getCurrentAccountId(),
                            "start",
                            MainActivity.this.getClass().getSimpleName(),
                            "",
                            fromNotification ? "1" : "0",
                            0.0,
                            0.0,
                            new BaseHttpCallback<>());
                }
            };
            // A single update from the network provider only. A null looper makes the callbacks
            // run on the calling thread's looper, here the main thread.
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, null);
            mLocationListener = listener;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters from EventBus and removes the location listener so neither calls back into the
     * destroyed activity, then resets the task tooltip flags.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mLocationListener);
        }
        cleanSharedPreference();
    }

    /**
     * Sets the task "on show" flag to false and both task share-tooltip flags to true, with one
     * synchronous commit for each key.
     */
    private void cleanSharedPreference() {
        mSharedPreferences.edit().putBoolean("task_how_tooltips_on_show", false).commit();
        mSharedPreferences.edit().putBoolean("task_share_tooltips_not_login_shown", true).commit();
        mSharedPreferences.edit().putBoolean("task_share_tooltips_login_shown", true).commit();
    }

    /**
     * Shows each promotion once: the flag first_popup<id> defaults to true and is committed as
     * false before the popup starts. Promotion 7 therefore opens only while first_popup7 has never
     * been written.
     */
    private void showPopUp() {
        if (mPromotion != null) {
            if (mSharedPreferences.getBoolean("first_popup" + mPromotion.id, true)) {
                mSharedPreferences.edit().putBoolean("first_popup" + mPromotion.id, false).commit();
                Navigator.startPopupActivity(this, mPromotion);
            }
        }
    }

    /**
     * Starts Baidu push, turns off Umeng's automatic activity-duration tracking, starts
     * PopupService, and runs the iFlytek auto-update check with the parameters set below.
     */
    private void addThirdService() {
        com.baidu.android.pushservice.PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
        MobclickAgent.openActivityDurationTrack(false);
        Intent intent = new Intent(this, PopupService.class);
        startService(intent);
        IFlytekUpdate updManager = IFlytekUpdate.getInstance(this);
        updManager.setDebugMode(true);
        updManager.setParameter("update_wifi", "false");
        updManager.setParameter("update_icon", "true");
        updManager.setParameter("update_style", "dialog");
        updManager.autoUpdate(this, null);
    }

    /**
     * As long as first_meiqia is still true, the service tab badge is turned on at every start.
     * onMeiQiaButtonClick clears that flag.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mSharedPreferences.getBoolean("first_meiqia", true)) {
            setServiceNotif(1, TAB_SERVICE);
        }
    }

    /**
     * Runs at most once: the old-user report is sent only for a logged-in account, and only while
     * the UM sign-in flag is false, which it then sets to true.
     */
    private void UMAnalyze() {
        if (AccountUtils.isLoggedIn() && !PrefUtils.getUMSingIn(MainActivity.this)) {
            UMAnalyzeUtils.umengOldUser(AccountUtils.getCurrentAccount());
            PrefUtils.setUMSingIn(this, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * judge is mDeviceIdLast modulo element 0. Example: a value of 13 with the list [5, 2, 4]
     * gives judge 3, which lies inside [2, 4). Logged-out users see their tooltip only inside the
     * window. Logged-in users see it inside the window when taskCount is below zero, and outside
     * it when shareCount is above zero. tui_tooltip_on_shown blocks a second tooltip while one is
     * on screen.
     */
    private void showToolTips() {
        int judge = mDeviceIdLast % mRandomList.get(0);
        // The *_shown flags default to true, meaning the tooltip may still appear; the tooltip
        // callbacks and onMiddleButtonClick set them to false.
        final boolean tuiTooltipNoLoginShown = mSharedPreferences.getBoolean("tui_tooltip_no_login_shown", true);
        final boolean tuiTooltipOnShown = mSharedPreferences.getBoolean("tui_tooltip_on_shown", false);

        final boolean tuiTooltipLoginShown = mSharedPreferences.getBoolean("tui_tooltip_login_shown", true);

        if (!AccountUtils.isLoggedIn()) {
            if ((mRandomList.get(1) <= judge) && (judge < mRandomList.get(2)) && tuiTooltipNoLoginShown && !tuiTooltipOnShown) {
                tooltipsNoLogin();
                if (mToolTipViewNoLogin != null)
                    mToolTipViewNoLogin.show();
            }
        } else {
            if ((mRandomList.get(1) <= judge) && (judge < mRandomList.get(2))) {
                // taskCount and shareCount are strings, and parseInt throws on a null or
                // non-numeric value.
                if (Integer.parseInt(AccountUtils.getCurrentAccount().taskCount) < 0 && tuiTooltipLoginShown && !tuiTooltipOnShown) {
                    tooltipsLogin();
                    mToolTipViewLogin.show();
                }
            } else {
                if (Integer.parseInt(AccountUtils.getCurrentAccount().shareCount) > 0 && tuiTooltipLoginShown && !tuiTooltipOnShown) {
                    tooltipsLogin();
                    mToolTipViewLogin.show();
                }
            }
        }
    }

    /**
     * Builds, but does not show, a tooltip above the view with id icon; the caller shows it.
     * Closing it or tapping its fork retires it for good by clearing tui_tooltip_no_login_shown,
     * and tui_tooltip_on_shown tracks whether it is on screen.
     */
    private void tooltipsNoLogin() {
        mToolTipViewNoLogin = Tooltip.make(
                this,
                new Tooltip.Builder()
                        .anchor(findViewById(R.id.icon), Tooltip.Gravity.TOP)
                        .closePolicy(new Tooltip.ClosePolicy()
                                .insidePolicy(false, true)
                                .outsidePolicy(false, false), 0)
                        .text("点击这里<br>开始推广你的文章")
                        .withArrow(true)
                        .withOverlay(false)
                        .withCustomView(R.layout.tooltip_bottom_tui)
                        .withStyleId(R.style.ToolTipLayoutDefaultStyle_Custom1)
                        .withCallback(new Tooltip.Callback() {
                            @Override
                            public void onTooltipClose(Tooltip.TooltipView tooltip, boolean fromUser, boolean containsTouch) {
                                mSharedPreferences.edit().putBoolean("tui_tooltip_no_login_shown", false).commit();
                                mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", false).commit();
                            }

                            @Override
                            public void onTooltipFailed(Tooltip.TooltipView view) {

                            }

                            @Override
                            public void onTooltipShown(Tooltip.TooltipView view) {
                                mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", true).commit();
                            }

                            @Override
                            public void onTooltipHidden(Tooltip.TooltipView view) {

                            }

                            @Override
                            public void onForkClick(Tooltip.TooltipView view) {
                                mSharedPreferences.edit().putBoolean("tui_tooltip_no_login_shown", false).commit();
                                mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", false).commit();
                            }
                        })
                        .build()
        );
    }

    /**
     * The same tooltip as in tooltipsNoLogin, except that a plain close clears only
     * tui_tooltip_on_shown, so the tooltip can return at a later start. Only the fork click
     * retires it, by clearing tui_tooltip_login_shown.
     */
    private void tooltipsLogin() {
        mToolTipViewLogin = Tooltip.make(
                this,
                new Tooltip.Builder()
                        .anchor(findViewById(R.id.icon), Tooltip.Gravity.TOP)
                        .closePolicy(new Tooltip.ClosePolicy()
                                .insidePolicy(false, true)
                                .outsidePolicy(false, false), 0)
                        .text("点击这里<br>开始推广你的文章")
                        .withArrow(true)
                        .withOverlay(false)
                        .withCustomView(R.layout.tooltip_bottom_tui)
                        .withStyleId(R.style.ToolTipLayoutDefaultStyle_Custom1)
                        .withCallback(new Tooltip.Callback() {
                            @Override
                            public void onTooltipClose(Tooltip.TooltipView tooltip, boolean fromUser, boolean containsTouch) {
                                mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", false).commit();
                            }

                            @Override
                            public void onTooltipFailed(Tooltip.TooltipView view) {

                            }

                            @Override
                            public void onTooltipShown(Tooltip.TooltipView view) {
                                mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", true).commit();
                            }

                            @Override
                            public void onTooltipHidden(Tooltip.TooltipView view) {

                            }

                            @Override
                            public void onForkClick(Tooltip.TooltipView view) {
                                mSharedPreferences.edit().putBoolean("tui_tooltip_login_shown", false).commit();
                                mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", false).commit();
                            }
                        })
                        .build()
        );
    }

    /**
     * The promotion request is sent here, before the tabs exist. This is fine because showPopUp
     * reads only mPromotion and preferences.
     */
    private void init() {
        mAccountService = ServiceFactory.getAccountService();
        mCommonService = ServiceFactory.getCommonService();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        getPopup();
    }

    /**
     * The order of addTab fixes the indices used by extra_tab_postion and onRepeatClick: 0 home, 1
     * task, 2 middle button, 3 service, 4 account. The middle and service tabs get no fragment
     * class.
     */
    private void setUpTab() {
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.addTab(createTabSpec(TAB_HOME, R.string.tab_home, R.drawable.selector_tab_home), HomeFragment.class, null);
        mTabHost.addTab(createTabSpec(TAB_TASK, R.string.tab_task, R.drawable.selector_tab_task), TaskFragmentNew.class, null);
        // The middle tab has an empty tag and its own indicator, so it adds no entry to mMap.
        mTabHost.addTab(creatseSingleTab(), null, null);
        mTabHost.addTab(createTabSpec(TAB_SERVICE, R.string.tab_service, R.drawable.selector_tab_service), null, null);
        mTabHost.addTab(createTabSpec(TAB_ACCOUNT, R.string.tab_account, R.drawable.selector_tab_account), AccountFragment.class, null);
        mTabHost.setOnTabClickListener(this);
    }

    /**
     * A null response is skipped. A null mData is still stored, and showPopUp then ignores it.
     * Failures do nothing, because onRequestFailure is overridden as empty.
     */
    private void getPopup() {
        mCommonService.getPromotion(new BaseHttpCallback<Promotion>() {
            @Override
            public void onRequestComplete(Response<Promotion> response) {
                super.onRequestComplete(response);
                if (response != null) {
                    mPromotion = response.mData;
                    showPopUp();
                }
            }

            @Override
            public void onRequestFailure(Response<Promotion> response) {

            }
        });
    }

    /**
     * Stores the promotion as JSON under popup<id>, written synchronously by commit.
     */
    private void savePopup(Promotion promotion) {
        Gson gson = new Gson();
        mSharedPreferences.edit().putString("popup" + promotion.id, gson.toJson(promotion)).commit();
    }

    /**
     * Opens the chat for the current account with mMeiQiaClientId, which may still be null if the
     * bind reply has not arrived.
     */
    private void openMeiQia() {
        MeiQiaUtils meiQiaUtils = MeiQiaUtils.getMeiQiaUtilsInstance(this);
        meiQiaUtils.openMeiQia(AccountUtils.getCurrentAccount(), mMeiQiaClientId);
    }

    /**
     * The indicator comes from createTabIndicator, which also records the tab's badge in mMap. The
     * content factory returns the shared tabcontent view for every tab.
     */
    private TabHost.TabSpec createTabSpec(String tag, int stringRes, int drawableResId) {
        TabHost.TabSpec spec = mTabHost.newTabSpec(tag);
        spec.setIndicator(createTabIndicator(tag, stringRes, drawableResId));
        spec.setContent(new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return findViewById(android.R.id.tabcontent);
            }
        });
        return spec;
    }

    private TabHost.TabSpec creatseSingleTab() {
        TabHost.TabSpec spec = mTabHost.newTabSpec("");
        spec.setIndicator(createSingleTabIndicator());
        return spec;
    }

    /**
     * Inflating with the tab widget as parent but with attachToRoot false gives the view
     * LinearLayout layout params without adding it. That is why the cast works, and weight 1 makes
     * all tabs share the width equally.
     */
    private View createTabIndicator(String tag, int res, int drawableResId) {
        LinearLayout tabIndicator = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, mTabHost.getTabWidget(), false);
        ImageView icon = (ImageView) tabIndicator.findViewById(android.R.id.icon1);
        // mIcon2 is overwritten on every call, so after setUpTab it holds the badge of the last
        // tab built, the account tab.
        mIcon2 = (ImageView) tabIndicator.findViewById(android.R.id.icon2);
        mMap.put(tag, mIcon2);
        icon.setImageResource(drawableResId);
        TextView textView = (TextView) tabIndicator.findViewById(android.R.id.text1);
        textView.setText(res);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
        tabIndicator.setEnabled(true);
        params.weight = 1;
        tabIndicator.setGravity(Gravity.CENTER);
        return tabIndicator;
    }

    /**
     * Receives MessageReadEvent, including the sticky one posted by getNotifCount, and ignores its
     * contents. It fetches the summary again but updates only mMessageRead.unread and the service
     * badge; the account badge and the broadcast count are left as they were.
     */
    public void onEvent(MessageReadEvent messageReadEvent) {
        mAccountService.getMessageSummary(new BaseHttpCallback<MessageRead>() {
            @Override
            public void onRequestComplete(Response<MessageRead> response) {
                super.onRequestComplete(response);
                if (!isFinishing() && response != null && response.mData != null) {
                    String meiqiaCountStr = response.mData.meiqia;
                    String notifCountStr = response.mData.unread;
                    int meiqiaCountInt = StringUtils.strToIntNull(meiqiaCountStr);
                    int notifCountInt = StringUtils.strToIntNull(notifCountStr);
                    mMessageRead = new MessageRead();
                    mMessageRead.unread = String.valueOf(notifCountInt);
                    setServiceNotif(meiqiaCountInt, TAB_SERVICE);
                }
            }
        });

    }

    /**
     * The account badge counts unread minus broadcasts_unread: 5 and 2 give 3, so the flag shows,
     * while 2 and 2 give 0, so it is hidden. The service badge follows the meiqia count. The
     * isFinishing check keeps a late reply from touching a closing activity.
     */
    private void getNotifCount() {
        mAccountService.getMessageSummary(new BaseHttpCallback<MessageRead>(this) {
            @Override
            public void onRequestComplete(Response<MessageRead> response) {
                super.onRequestComplete(response);
                if (!isFinishing() && response != null && response.mData != null) {
                    String meiqiaCountStr = response.mData.meiqia;
                    String notifCountStr = response.mData.unread;
                    String broadcastsUnread = response.mData.broadcasts_unread;
                    int meiqiaCountInt = StringUtils.strToIntNull(meiqiaCountStr);
                    int notifCountInt = StringUtils.strToIntNull(notifCountStr);
                    int broadCountInt = StringUtils.strToIntNull(broadcastsUnread);

                    mMessageRead = new MessageRead();
                    mMessageRead.unread = String.valueOf(notifCountInt);
                    mMessageRead.broadcasts_unread = String.valueOf(broadCountInt);
                    // Posted sticky so that subscribers which register later still get the latest
                    // counts.
                    postNotifEvent(mMessageRead);
                    setServiceNotif(meiqiaCountInt, TAB_SERVICE);
                    setServiceNotif(notifCountInt - broadCountInt, TAB_ACCOUNT);
                }
            }
        });

    }

    private void postNotifEvent(MessageRead messageRead) {
        MessageReadEvent messageReadEvent = new MessageReadEvent(messageRead);
        EventBus.getDefault().postSticky(messageReadEvent);
    }

    /**
     * A count above zero shows notif_flag; zero or a negative count sets a transparent image. A
     * tag that is not in mMap changes nothing.
     */
    public void setServiceNotif(int notifCount, String res) {
        Set<String> set = mMap.keySet();
        Iterator<String> iter = set.iterator();
        while (iter.hasNext()) {
            String str = iter.next();
            if (str.equals(res)) {
                ((ImageView) mMap.get(str)).setImageResource(notifCount > 0 ? R.drawable.notif_flag : android.R.color.transparent);
            }
        }
    }

    /**
     * Takes the same weight-1 width share as createTabIndicator, but has no text, icon or badge to
     * set.
     */
    private View createSingleTabIndicator() {
        FrameLayout tabIndicator = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator_single, mTabHost.getTabWidget(), false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
        tabIndicator.setEnabled(true);
        params.weight = 1;
        return tabIndicator;
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // The analytics agent is handed the intent before the normal handling.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so that getIntent returns the new extras. The same
        // parsing as in onCreate then runs, so an intent delivered to the running activity can
        // switch tab, show a dialog or open messages.
        setIntent(intent);
        parseNewIntent(getIntent());
        onPushClick(getIntent());
    }

    private void parseNewIntent(Intent intent) {
        // The -1 default leaves the current tab; any other value is taken as a tab index from
        // setUpTab.
        int firstTab = intent.getIntExtra("extra_tab_postion", -1);
        if (firstTab != -1) {
            mTabHost.setCurrentTab(firstTab);
        }
        fromNotification = intent.getBooleanExtra("extra_from_notification", false);
        registDialog = intent.getIntExtra("extra_dialog_regist", -1);
        moneyOrCredit = intent.getStringExtra("extra_money");
        // moneyOrCredit is formatted into the message; the positive button opens the publish-task
        // screen and the negative button only closes the dialog.
        if (registDialog == 1) {
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle(R.string.dialog_registed_title)
                    .setMessage(getString(R.string.dialog_registed_message, moneyOrCredit))
                    .setNegativeButton(R.string.i_know, null)
                    .setPositiveButton(R.string.dialog_registed_publish_task, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            Navigator.startPublishTaskActivity(MainActivity.this);
                        }
                    }).create().show();
        } else if (registDialog == 2) {
            // The custom popup cannot be cancelled, so only action1, which dismisses it and opens
            // the wallet, or action3, which only dismisses it, closes it. The transparent window
            // background leaves only the inflated layout's own background visible.
            View view = View.inflate(getApplicationContext(), R.layout.dialog_channle_customer_popup, null);
            final TextView tvMoney = (TextView) view.findViewById(R.id.money);
            TextView desc = (TextView) view.findViewById(R.id.tv_desc);
            tvMoney.setText(getString(R.string.how_much_yuan, moneyOrCredit));
            desc.setText(getString(R.string.channle_custom_popup_desc, moneyOrCredit));
            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
            builder.setView(view);
            builder.setCancelable(false);
            android.support.v7.app.AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            View action1 = view.findViewById(R.id.action1);
            View action3 = view.findViewById(R.id.action3);
            action1.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                    Navigator.startMyWalletActivity(MainActivity.this);
                }
            });
            action3.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onMiddleButtonClick() {
        if (AccountUtils.isLoggedIn()) {
            ActionUtils.action(this, ActionUtils.NAV_TUI.concat(ActionUtils.SIGNUP));
            if (mToolTipViewLogin != null) {
                mToolTipViewLogin.remove();
                mSharedPreferences.edit().putBoolean("tui_tooltip_login_shown", false).commit();
                mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", false).commit();
            }
        } else {
            if (mToolTipViewNoLogin != null) {
                mToolTipViewNoLogin.remove();
                mSharedPreferences.edit().putBoolean("tui_tooltip_no_login_shown", false).commit();
                mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", false).commit();
            }
            ActionUtils.action(this, ActionUtils.NAV_TUI);
        }
        Navigator.startTaskActivity(this);
    }

    @Override
    public void onMeiQiaButtonClick() {
        ActionUtils.action(this, ActionUtils.NAV_MEIQIA);
        if (AccountUtils.isLoggedIn()) {
            ActionUtils.action(this, ActionUtils.NAV_MEIQIA.concat(ActionUtils.SIGNUP));
        }
        mSharedPreferences.edit().putBoolean("first_meiqia", false).commit();
        setServiceNotif(0, TAB_SERVICE);
        mAccountService.setMessageRread(NoticeType.MEIQIA.toString(), new BaseHttpCallback<>());
        openMeiQia();
    }

    @Override
    public void onAccountButtonClick() {
        setServiceNotif(0, TAB_ACCOUNT);
    }

    @Override
    public void onRepeatClick(int index) {
        switch (index) {
            case 0:
            case 1:
                EventBus.getDefault().post(new Carousel());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * extra_push_centent holds a Notice as JSON. When it parses with a noticeType, the message
     * center opens on that type; an empty or missing extra does nothing.
     */
    private void onPushClick(Intent intent) {
        String customContentString = intent.getStringExtra("extra_push_centent");
        if (!TextUtils.isEmpty(customContentString)) {
            Gson gson = new Gson();
            Notice notice = gson.fromJson(customContentString, Notice.class);
            if (notice != null && notice.noticeType != null) {
                Navigator.startMessageCenterActivity(this, NoticeType.fromValue(notice.noticeType));
            }
        }
    }

    // Back key sends the app to the home screen instead of finishing the activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // FLAG_ACTIVITY_NEW_TASK is needed to launch the home task from here. This activity is
            // not finished, so onDestroy does not run on a back press.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

}
