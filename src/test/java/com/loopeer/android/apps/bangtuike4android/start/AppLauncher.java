/*
 * Runs the app's cold start under Robolectric and follows it, persisting the app's default
 * preferences across runs. Device.onCreate restores the saved preferences with load before the
 * app's own onCreate, so the app's startup code already sees them. start() then builds
 * SplashActivity and polls the main looper in 50 ms steps. Each pass turns newly started activity
 * intents into set-up activities on a stack and creates any started services. When the loop ends,
 * start() draws the top activity and writes the preferences back with save, in the tagged format
 * that load reads.
 */
package com.loopeer.android.apps.bangtuike4android.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;

import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.TestSupport;
import com.loopeer.android.apps.bangtuike4android.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Starts the app the way Android does, on Robolectric (the host): the backend stand-in on loopback,
 * then the launcher SplashActivity; follows the activities and services it starts until the screen
 * has been still for 4 s, prints that screen and its texts and saves a screenshot. The app's
 * preferences are kept in target/device-prefs.properties between runs, as a device keeps them.
 * Run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = AppLauncher.Device.class,
        shadows = {ShadowRealTabHost.class, ShadowRealTabHost.ShadowRealTabSpec.class})
public class AppLauncher {
    // Resolved against the working directory; load reads it when the Application is created and
    // save replaces it at the end of start().
    private static final File PREFS = new File("target/device-prefs.properties");
    private static final File SCREENSHOT = new File("target/screenshots/start.png");
    // Counted from the last activity start; service starts and finishing activities don't reset
    // it.
    private static final long QUIET_MS = 4000;

    /** The app's own Application, started after the device's storage is back in place. */
    public static class Device extends BangTuiKeApp {
        @Override
        public void onCreate() {
            try {
                // This runs before super.onCreate so the app's startup reads restored values; file
                // and parse errors are rethrown unchecked because onCreate can't declare them.
                load(PreferenceManager.getDefaultSharedPreferences(this));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        TestSupport.backend();
        // This is the same preferences object Device filled; it is passed to save at the end.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Android's zygote has the framework loaded before an app starts; a cold sandbox takes
        // seconds on the first activity, longer than the splash screen's 2 s fallback timer.
        Robolectric.buildActivity(Activity.class).setup().destroy();

        // Bottom first: index 0 is the SplashActivity, and each later start is appended.
        List<Activity> stack = new ArrayList<>();
        System.out.println("Started: SplashActivity");
        stack.add(Robolectric.buildActivity(SplashActivity.class).setup().get());
        long quietSince = SystemClock.uptimeMillis();
        // Robolectric's SystemClock moves only as the looper is idled, so each pass adds 50 ms;
        // with no new activity the loop ends after 80 passes.
        while (SystemClock.uptimeMillis() - quietSince < QUIET_MS) {
            // The real-time pause lets work on other threads post its results before the looper
            // runs what is due.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // the started intents come newest first
            List<Intent> started = new ArrayList<>();
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Inserting at 0 restores start order: if A then B were started, the queue yields
                // B then A, and started ends as [A, B].
                started.add(0, i);
            }
            for (Intent next : started) {
                // An implicit intent names no class to build, so it is skipped and does not reset
                // the quiet timer.
                if (next.getComponent() == null) {
                    continue;
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("Started: " + type.getSimpleName());
                // The intent is handed to the controller so its extras reach the activity, and
                // setup takes it through create, start and resume.
                stack.add(Robolectric.buildActivity(type, next).setup().get());
                quietSince = SystemClock.uptimeMillis();
            }
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                Class<? extends Service> type = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
                System.out.println("Started service: " + type.getSimpleName());
                // Each service is created and given one start command with flags 0 and startId 1;
                // it is not kept.
                Robolectric.buildService(type, i).create().startCommand(0, 1);
            }
            // Walking backwards keeps the indices of unvisited entries stable while finished
            // activities are removed.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).isFinishing()) {
                    stack.remove(i);
                }
            }
        }

        // At least one activity must still be alive here, or this get throws
        // IndexOutOfBoundsException.
        Activity top = stack.get(stack.size() - 1);
        StringBuilder below = new StringBuilder();
        // The rest are named bottom first: for [MainActivity, TaskActivity] this prints "Showing:
        // TaskActivity over MainActivity".
        for (Activity a : stack.subList(0, stack.size() - 1)) {
            below.append(" over ").append(a.getClass().getSimpleName());
        }
        System.out.println("Showing: " + top.getClass().getSimpleName() + below);
        System.out.println(TestSupport.visibleText(top));
        View decor = top.getWindow().getDecorView();
        // The qualifiers give a 360 by 640 dp screen at xhdpi (2 px per dp), so a full-screen
        // decor is 720 by 1280 px; createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw produce real pixels.
        decor.draw(new Canvas(bitmap));
        SCREENSHOT.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(SCREENSHOT)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + SCREENSHOT.getAbsolutePath());
        // This is reached only if everything above succeeded; otherwise the previous run's file
        // stays as it was.
        save(prefs);
    }

    /** Values are stored as "i:", "l:", "f:", "b:" or "s:" and the value. */
    private static void load(SharedPreferences prefs) throws Exception {
        // On a first run there is nothing saved, and the preferences are left untouched.
        if (!PREFS.exists()) {
            return;
        }
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(PREFS)) {
            p.load(in);
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : p.stringPropertyNames()) {
            // Character 0 is the tag and character 1 the colon, so "i:3" gives v = "3" and
            // putInt(key, 3).
            String v = p.getProperty(key).substring(2);
            switch (p.getProperty(key).charAt(0)) {
                case 'i': editor.putInt(key, Integer.parseInt(v)); break;
                case 'l': editor.putLong(key, Long.parseLong(v)); break;
                case 'f': editor.putFloat(key, Float.parseFloat(v)); break;
                case 'b': editor.putBoolean(key, Boolean.parseBoolean(v)); break;
                // Any tag other than i, l, f or b, including s, restores the value as a string.
                default: editor.putString(key, v);
            }
        }
        // commit is synchronous, so the values are in place before the app's onCreate continues.
        editor.commit();
    }

    private static void save(SharedPreferences prefs) throws Exception {
        Properties p = new Properties();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            Object v = e.getValue();
            // The tag follows the runtime class: Boolean true becomes "b:true", and every other
            // type is written with "s" and its toString.
            String type = v instanceof Integer ? "i" : v instanceof Long ? "l" : v instanceof Float ? "f"
                    : v instanceof Boolean ? "b" : "s";
            p.setProperty(e.getKey(), type + ":" + v);
        }
        // The whole file is rewritten, so a key that is gone from the preferences is gone from the
        // file.
        try (FileOutputStream out = new FileOutputStream(PREFS)) {
            p.store(out, "the app's default SharedPreferences, kept between starts");
        }
    }
}
