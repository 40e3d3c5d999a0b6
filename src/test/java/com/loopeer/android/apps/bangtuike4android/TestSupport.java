package com.loopeer.android.apps.bangtuike4android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.MeiQiaUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

/**
 * Shared by the tests: one backend stand-in on loopback for the whole run (the app's
 * ApiService.API_URL setting points at it), waiting on the main looper, and signing in.
 */
public final class TestSupport {
    private static BackendServer sServer;

    private TestSupport() {
    }

    /** Call before the app first touches ApiService (e.g. in @Before). */
    public static synchronized BackendServer backend() {
        if (sServer == null) {
            sServer = BackendServer.start(0);
            System.setProperty("bangtuike.api_url", sServer.url());
        }
        return sServer;
    }

    /**
     * What a new app process would have, signed out: answers still on their way to screens of
     * earlier tests land first, then the statics those screens filled are forgotten (the chat
     * helper's first activity, the event bus's subscribers, and ButterKnife's one-tap-per-frame
     * flag, which a test that ended right after a tap leaves off).
     */
    public static void freshProcess() {
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AccountUtils.logout();
        ReflectionHelpers.setStaticField(MeiQiaUtils.class, "mMeiQiaUtils", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Lets the answers on their way land: until the backend gets no new request for 300 ms. */
    public static void settle() {
        int seen = -1;
        while (seen != backend().requests().size()) {
            seen = backend().requests().size();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds (callbacks arrive there), at most 10 s. */
    public static void idleUntil(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("condition not met in 10 s");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a phone number in through the server's captcha and fast login, as the app stores it. */
    public static Account signIn(String phone) {
        backend();
        request("GET", "/api/v1/account/captcha?phone=" + phone + "&country=86", null, null);
        String body = "country=86&phone=" + phone + "&captcha=" + sServer.lastCaptcha(phone);
        JsonObject answer = api("POST", "/api/v1/account/fastLogin", body, null);
        Account account = new Gson().fromJson(answer.get("data"), Account.class);
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();
        return account;
    }

    /** The text of every visible TextView of the activity, one string. */
    public static String visibleText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    /**
     * Calls the backend as the app does (the token header when given; a body starting with "{" is
     * JSON, any other a form); a path may also be a whole URL. Returns the answer's text, error
     * answers included.
     */
    public static String request(String method, String path, String body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : backend().url() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** {@link #request}, the answer as JSON (null when it is no JSON object, e.g. a page). */
    public static JsonObject api(String method, String path, String body, String token) {
        String answer = request(method, path, body, token);
        return answer.startsWith("{") ? new Gson().fromJson(answer, JsonObject.class) : null;
    }
}
