/*
 * Tests the app's start flows with Robolectric: splash, guide, launch ad, main-screen tabs, the
 * publish menu and the popups that appear on start. Each test builds activities itself from
 * intents the app started. next and take fetch those intents from the application's shadow and
 * park the ones not yet wanted in mStarted, so order of arrival doesn't matter. start turns an
 * intent into a set-up activity. tab, badge and shown inspect MainActivity's TabHost and
 * fragments, and count reads the backend's request log. setUp and tearDown both log out, so every
 * test begins and ends without an account.
 */
package com.loopeer.android.apps.bangtuike4android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.TestSupport;
import com.loopeer.android.apps.bangtuike4android.model.Ads;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AdsActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.GuideActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LoginPhoneActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PopupActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PopupWebViewActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.SplashActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.AccountFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskFragmentNew;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.meiqia.meiqiasdk.util.MQChatStandInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The start, the guide, the launch ad, the main screen's tabs, the publish menu, the update check. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRealTabHost.class, ShadowRealTabHost.ShadowRealTabSpec.class})
public class StartJobsTest {
    private Application mApp;
    private SharedPreferences mPrefs;
    // These are intents drained from the shadow but not yet claimed by take; JUnit makes a new
    // instance per test, so the list starts empty for each test.
    private final List<Intent> mStarted = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.freshProcess();
        mApp = RuntimeEnvironment.getApplication();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);
        // Every test starts signed out; tests that need an account call TestSupport.signIn.
        AccountUtils.logout();
    }

    @After
    public void tearDown() {
        // Logging out again here means a signed-in state never carries into the next test.
        AccountUtils.logout();
    }

    @Test
    public void firstStartOpensTheGuideWhichLeadsToTheMainScreen() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A first start goes to the guide, finishes the splash and records first_start as 1.
        GuideActivity guide = (GuideActivity) start(next(GuideActivity.class));
        assertTrue(splash.isFinishing());
        assertEquals(1, mPrefs.getInt("first_start", 0));

        // The ViewPager is the content view's first child; item 2 is its third page, set without
        // smooth scrolling, and idle lets that page's views be created before the search.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        pager.setCurrentItem(2, false);
        idle();
        // The button is found by its label anywhere in the pager's tree; a missing label returns
        // null and the click then throws.
        Button enter = (Button) find(pager, "立即体验");
        enter.performClick();
        next(MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartShowsTheAdTheMainScreenCachedWithCountdownAndSkip() throws InterruptedException {
        // A stored first_start of 1 marks a later start, so the splash goes towards the ad instead
        // of the guide.
        mPrefs.edit().putInt("first_start", 1).commit();
        // Other tests' MainActivity threads write the same cached image, so they are waited out
        // before this one writes it.
        earlierAdCachesDone();
        start(new Intent(mApp, MainActivity.class));
        final File image = new File(StorageUtils.getCacheDirectory(mApp), "1.png");
        // Both the stored ad JSON and a fully readable image file are needed before the splash can
        // show the ad; the file is named by the ad's id plus .png.
        TestSupport.idleUntil(() -> mPrefs.getString("ads_data", null) != null && wholePng(image));

        Robolectric.buildActivity(SplashActivity.class).setup();
        // the splash stays up to 1500 ms in all before the ad
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Activity ads = start(next(AdsActivity.class));
        assertNotNull(((ImageView) ads.findViewById(R.id.image_ad)).getDrawable());
        // After one looper second the countdown label reads "2 跳过".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2 跳过", ((TextView) ads.findViewById(R.id.tv_jump)).getText().toString());
        ads.findViewById(R.id.tv_jump).performClick();
        next(MainActivity.class);
        assertTrue(ads.isFinishing());
    }

    @Test
    public void tappingTheAdOpensItsLinkOverTheMainScreen() throws Exception {
        // the ad the server offers now, as MainActivity caches it
        URLConnection c = new URL(TestSupport.backend().url() + "/api/v1/launchers").openConnection();
        // The backend is queried directly, and data[0] is parsed into Ads just as MainActivity
        // caches it.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Ads ad = new Gson().fromJson(new Gson().fromJson(body, JsonObject.class).getAsJsonArray("data").get(0), Ads.class);
        try (FileOutputStream out = new FileOutputStream(new File(StorageUtils.getCacheDirectory(mApp), ad.id + ".png"))) {
            // A 60 by 100 PNG stored as id.png stands in the cache, so AdsActivity finds an image
            // without waiting for a download.
            Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity ads = start(new Intent(mApp, AdsActivity.class).putExtra("adsmoudle", ad));
        ads.findViewById(R.id.image_ad).performClick();
        next(MainActivity.class);
        // take keeps intents it has not matched, so MainActivity and the web page are found
        // whichever was started first; the page must carry the ad's link.
        assertEquals(ad.link, next(PopupWebViewActivity.class).getStringExtra("extra_webview_url"));
        assertTrue(ads.isFinishing());
    }

    @Test
    public void anAdOutsideItsWindowIsNotShown() {
        // This ad's started_at to ended_at window does not contain the current time, so the splash
        // must skip it.
        mPrefs.edit().putInt("first_start", 1).putString("ads_data", "{\"id\":\"9\",\"type\":\"0\","
                + "\"started_at\":\"2016-01-01 00:00:00\",\"ended_at\":\"2016-02-01 00:00:00\"}").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // the splash waits out its 1500 ms without holding the main thread in onCreate
        assertNull(take(MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After the 1500 ms the main screen has been started and the ad has not.
        assertNotNull(take(MainActivity.class));
        assertNull(take(AdsActivity.class));
    }

    @Test
    public void mainScreenShowsFiveTabsWithBadges() {
        MainActivity main = (MainActivity) start(new Intent(mApp, MainActivity.class));
        // Tab indices used below: 1 is tasks, 2 is the centre publish button, 3 is the service
        // chat and 4 is the account tab.
        assertEquals(5, main.mTabHost.getTabWidget().getTabCount());
        // the service chat was never opened
        assertTrue(badge(main, 3));
        tab(main, 3).performClick();
        next(MQChatStandInActivity.class);
        // Opening the chat clears its badge.
        assertFalse(badge(main, 3));

        TestSupport.signIn("13010000001");
        // A new MainActivity is started so its tabs are built with the signed-in state; signedIn
        // is an effectively final copy for the lambda because main is reassigned.
        main = (MainActivity) start(new Intent(mApp, MainActivity.class));
        final MainActivity signedIn = main;
        // the welcome notice is unread
        TestSupport.idleUntil(() -> badge(signedIn, 4));
        assertFalse(badge(main, 3));
        tab(main, 1).performClick();
        idle();
        assertTrue(shown(main, TaskFragmentNew.class));
        tab(main, 4).performClick();
        idle();
        assertTrue(shown(main, AccountFragment.class));
        assertFalse(badge(main, 4));
        // The heartbeat log must record the switch from the task tab to the account tab.
        assertTrue(TestSupport.backend().records("heartbeat").toString().contains("\"to\":\"tab_account\",\"from\":\"tab_task\""));
    }

    @Test
    public void thePromotionPopupOpensOncePerPromotion() {
        start(new Intent(mApp, MainActivity.class));
        Intent popup = next(PopupActivity.class);
        assertNotNull(popup.getSerializableExtra("extra_promotion"));

        // The request count is taken before the second start; waiting for a new request proves the
        // promotion check ran before the absence of the popup is checked.
        int asked = count("GET /api/v1/system/promotion");
        start(new Intent(mApp, MainActivity.class));
        TestSupport.idleUntil(() -> count("GET /api/v1/system/promotion") > asked);
        for (int i = 0; i < 20; i++) {
            idle();
            assertNull(take(PopupActivity.class));
        }
    }

    @Test
    public void centreButtonOpensThePublishMenu() {
        MainActivity main = (MainActivity) start(new Intent(mApp, MainActivity.class));
        tab(main, 2).performClick();
        Activity menu = start(next(TaskActivity.class));
        menu.findViewById(R.id.btn_task_publish).performClick();
        next(LoginPhoneActivity.class);

        TestSupport.signIn("13010000002");
        tab(main, 2).performClick();
        menu = start(next(TaskActivity.class));
        menu.findViewById(R.id.btn_task_publish).performClick();
        next(PublishTaskActivity.class);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void theUpdateCheckFindsNoUpdate() {
        mPrefs.edit().putBoolean("first_popup1", false).commit();
        MainActivity main = (MainActivity) start(new Intent(mApp, MainActivity.class));
        // Twenty idle rounds give about 1 s of real time for background replies, and no dialog may
        // appear in any of them.
        for (int i = 0; i < 20; i++) {
            idle();
            assertNull(ShadowDialog.getLatestDialog());
        }
        assertFalse(main.isFinishing());
    }

    /** Device ids ending in 0 fall in the seed's tooltip bucket. */
    public static class BucketDeviceApp extends BangTuiKeApp {
        @Override
        public void onCreate() {
            // The device id is committed before super.onCreate so the app reads it during startup.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("pref_device_id", "0123456789abcdef0123456789abcde0").commit();
            super.onCreate();
        }
    }

    @Test
    @Config(application = BucketDeviceApp.class)
    public void theTooltipShowsUntilItIsClosed() {
        mPrefs.edit().putBoolean("first_popup1", false).commit();
        start(new Intent(mApp, MainActivity.class));
        TestSupport.idleUntil(() -> popupShowing());
        // The popup is closed through the view with android.R.id.closeButton in its content.
        shadowOf(mApp).getLatestPopupWindow().getContentView().findViewById(android.R.id.closeButton).performClick();
        assertFalse(popupShowing());

        int asked = count("GET /api/v1/random");
        start(new Intent(mApp, MainActivity.class));
        // As with the promotion, this waits for a fresh request, then checks over 20 rounds that
        // the tooltip stays closed.
        TestSupport.idleUntil(() -> count("GET /api/v1/random") > asked);
        for (int i = 0; i < 20; i++) {
            idle();
            assertFalse(popupShowing());
        }
    }

    private boolean popupShowing() {
        // getLatestPopupWindow is null until a popup has been shown.
        return shadowOf(mApp).getLatestPopupWindow() != null && shadowOf(mApp).getLatestPopupWindow().isShowing();
    }

    private static void idle() {
        try {
            // The real sleep lets other threads post their results; idle then runs the main
            // looper's tasks that are due, without advancing its clock, and an interrupt is turned
            // into an AssertionError so callers need no throws clause.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start an activity of this class; others it starts are kept for later. */
    private Intent next(final Class<? extends Activity> type) {
        // A one-element array holds the result because the lambda cannot assign a local variable.
        final Intent[] found = new Intent[1];
        TestSupport.idleUntil(() -> (found[0] = take(type)) != null);
        return found[0];
    }

    private Intent take(Class<? extends Activity> type) {
        // All newly started intents are drained first, so a later call can still claim ones that
        // did not match now.
        for (Intent i; (i = shadowOf(mApp).getNextStartedActivity()) != null; ) {
            mStarted.add(i);
        }
        for (Intent i : mStarted) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                // Returning right after the removal ends the iteration, so only the first matching
                // intent is taken.
                mStarted.remove(i);
                return i;
            }
        }
        return null;
    }

    private static Activity start(Intent intent) {
        try {
            // The activity class comes from the intent's component name, so the intent must be
            // explicit.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View tab(MainActivity main, int index) {
        return main.mTabHost.getTabWidget().getChildTabViewAt(index);
    }

    private static boolean badge(MainActivity main, int index) {
        ImageView flag = (ImageView) tab(main, index).findViewById(android.R.id.icon2);
        // A tab counts as badged only when its icon2 image holds a drawable created from
        // notif_flag.
        return flag.getDrawable() != null && shadowOf(flag.getDrawable()).getCreatedFromResId() == R.drawable.notif_flag;
    }

    private static boolean shown(MainActivity main, Class<?> fragment) {
        List<android.support.v4.app.Fragment> all = main.getSupportFragmentManager().getFragments();
        for (android.support.v4.app.Fragment f : all) {
            // The fragment list can hold null entries, which are skipped; a fragment must be both
            // of the class and visible.
            if (f != null && fragment.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private static int count(String request) {
        int n = 0;
        for (String r : TestSupport.backend().requests()) {
            // The match is exact, so the string must equal the backend's log entry, method and
            // path included.
            if (r.equals(request)) {
                n++;
            }
        }
        return n;
    }

    private static View find(View view, String text) {
        // The search is depth-first, with the view itself checked before its children, and the
        // first match in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The cached image is written by a background download: it counts once it reads whole. */
    /** Waits for the main screens of earlier tests that still cache the launch ad: they write the same file. */
    private static void earlierAdCachesDone() throws InterruptedException {
        // Any thread with a frame from one of MainActivity's nested or anonymous classes is joined
        // for up to 10 s; break stops scanning that thread's frames after one join.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(MainActivity.class.getName() + "$")) {
                    thread.getKey().join(10000);
                    break;
                }
            }
        }
    }

    private static boolean wholePng(File file) {
        try {
            // An empty file, or one ImageIO cannot decode yet, counts as not whole; an IOException
            // also gives false.
            return file.length() > 0 && javax.imageio.ImageIO.read(file) != null;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
