package com.loopeer.android.apps.bangtuike4android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.TestSupport;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.SchemeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/**
 * The home tab and the discovery screens it links to. A tall screen lets the
 * home list lay out its header, task and topic rows at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class HomeJobsTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.freshProcess();
    }

    @Test
    public void homeTabShowsBannersIconsWebTasksAndTopicsAndFollowsThem() {
        // Both tasks are published by the same phone under tag 1, so that the recommend list and
        // the topic row have rows to show.
        publish("17010000101", "Home-Pick", 1);
        publish("17010000101", "Home-Other", 1);
        // This sign-in comes after the publishing, so this account is the reader whose id the
        // recommend request and the web block's URL are checked against.
        String me = TestSupport.signIn("17010000102").id;
        final Activity main = home();
        // The title is read straight from the backend's recommend list (data[0].title), so the
        // wait below looks for exactly the row the app should render first.
        final String first = new Gson().fromJson(http("/api/v1/task/recommendList?account_id=" + me, null, null), JsonObject.class)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString();
        TestSupport.idleUntil(() -> TestSupport.visibleText(main).contains(first));
        String text = TestSupport.visibleText(main);
        assertTrue(text, text.contains("热度"));
        // Each banner opens its target: the web page and the topic list.
        com.daimajia.slider.library.SliderLayout slider = find(main.getWindow().getDecorView(), com.daimajia.slider.library.SliderLayout.class);
        // Four slides are clicked. Each start is sorted by whether it carries a web URL extra, so
        // the last slide of each kind wins; if a kind never appears, its variable stays null and
        // the checks below throw.
        Intent web = null, topic = null;
        for (int i = 0; i < 4; i++) {
            slider.getCurrentSlider().getView().performClick();
            Intent next = next();
            if (next.getStringExtra(Navigator.EXTRA_WEBVIEW_URL) != null) web = next;
            else topic = next;
            // Moving to the next slide without animation keeps each click on the slide just
            // reached.
            slider.moveNextPosition(false);
        }
        assertTrue(web.getStringExtra(Navigator.EXTRA_WEBVIEW_URL).endsWith("/pages/guide"));
        // getIntExtra defaults to 0, so a topic intent without a tag id fails this check rather
        // than passing by accident.
        assertEquals(2, topic.getIntExtra(Navigator.EXTRA_TAG_ID, 0));
        // Every icon opens the screen its link names.
        String[][] icons = {{"每日任务", "DailyActivity"}, {"排行榜", "RankActivity"}, {"积分商城", "ScoreMallActivity"},
                {"签到", "PopupWebViewActivity"}, {"新手学堂", "NewComeImageActivity"}, {"干货推荐", "RecommendCargoActivity"}};
        for (String[] icon : icons) {
            clickText(main, icon[0]);
            // The label is passed as the assertion message, so a failure names the icon whose link
            // went astray.
            assertEquals(icon[0], icon[1], target(next()));
        }
        // The web block loads the reader's page and routes its lower-case app links.
        WebView block = find(main.getWindow().getDecorView(), WebView.class);
        // The trailing & makes the id match a whole parameter: account id 12 would not match a URL
        // holding account_id=123&.
        assertTrue(shadowOf(block).getLastLoadedUrl().contains("/webapp/portal/dynamic?account_id=" + me + "&"));
        // The client is called directly with a lower-case link; the start it records must resolve
        // to the ranking screen.
        shadowOf(block).getWebViewClient().shouldOverrideUrlLoading(block, "btk://ranking");
        assertEquals("RankActivity", target(next()));
    }

    /** A topic row counts every task of its tag (more than the three it shows), has heat once they
     * are read, and opens the list of its tag. */
    @Test
    public void topicRowListsTheTasksOfItsTag() {
        // Only this first task is read later. The three further tag-1 tasks push the tag past the
        // three rows the topic shows, and the tag-2 task must stay out of the topic list.
        String read = publish("17010000201", "Topic-Pick", 1);
        for (String name : new String[]{"Topic-Other", "Topic-Third", "Topic-Fourth"}) publish("17010000201", name, 1);
        publish("17010000201", "Not-In-Topic", 2);
        String token = TestSupport.signIn("17010000202").token;
        // Taking the task as another user returns a share URL; fetching that URL counts as a read
        // of the task, which is what gives the topic heat.
        http(TestSupport.api("POST", "/api/v1/task/take", "task_id=" + read, token).getAsJsonObject("data").get("share_url").getAsString(), null, null);
        // The total for tag 1 comes from the backend itself, so the label checked below must match
        // the server's count and not the number of rows shown.
        int count = TestSupport.api("GET", "/api/v1/tag/tasks?tag_id=1", null, null).get("total_size").getAsInt();
        final Activity main = home();
        TestSupport.idleUntil(() -> findText(main.getWindow().getDecorView(), "热度") != null);
        assertTrue(count > 3);
        assertNotNull(findText(main.getWindow().getDecorView(), count + "篇文章"));
        // findText matches by prefix, so this reads the whole heat label and requires it to be
        // something other than a zero heat.
        assertFalse(findText(main.getWindow().getDecorView(), "热度").getText().toString().equals("热度 0"));
        clickText(main, "热度");
        final Activity topic = open(next());
        assertEquals("SubjectTaskActivity", topic.getClass().getSimpleName());
        // The list shows the titles with spaces where the published page names have hyphens.
        TestSupport.idleUntil(() -> TestSupport.visibleText(topic).contains("Topic Pick"));
        assertFalse(TestSupport.visibleText(topic).contains("Not In Topic"));
    }

    @Test
    public void dryGoodsListTheArticlesOfEachTag() {
        publish("17010000301", "Dry-Pick", 2);
        TestSupport.signIn("17010000302");
        // Upper-case scheme: controller() resolves this through the manifest, since the intent has
        // no component.
        final Activity cargo = open(link("BTK://dryGood"));
        TestSupport.idleUntil(() -> TestSupport.visibleText(cargo).contains("Dry Pick"));
        assertTrue(TestSupport.visibleText(cargo).contains("干货"));
    }

    @Test
    public void rankingsShowTheTopUsers() {
        publish("17010000401", "Rank-Pick", 1);
        TestSupport.signIn("17010000402");
        final Activity rank = open(link("BTK://ranking"));
        // The first entry of page 1 of ranking type 1, read straight from the backend, is the user
        // the screen should list.
        JsonObject top = new Gson().fromJson(http("/api/v1/ranking?type=1&page=1&page_size=20", null, null), JsonObject.class)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        final String nick = top.get("nickname").getAsString();
        TestSupport.idleUntil(() -> TestSupport.visibleText(rank).contains(nick));
    }

    @Test
    public void dailiesShowProgressAndTheCheckInPageSignsIn() {
        TestSupport.signIn("17010000501");
        // The controller is kept so that the activity can later be sent through a stop and restart
        // and then be re-checked.
        ActivityController<Activity> controller = controller(link("BTK://dailies"));
        final Activity daily = controller.setup().get();
        TestSupport.idleUntil(() -> TestSupport.visibleText(daily).contains("每日签到未完成"));
        double before = TestSupport.backend().credits("17010000501");
        clickText(daily, "每日签到未完成");
        Activity page = open(next());
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        // The page the web view loads does the check-in on the server.
        http(shadowOf(web).getLastLoadedUrl(), null, null);
        // Credits are compared as doubles, with a small tolerance; the check-in must add exactly
        // 5.
        assertEquals(before + 5, TestSupport.backend().credits("17010000501"), 0.001);
        // Sending the same activity through stop, restart and resume must make it show the task as
        // completed.
        controller.pause().stop().restart().start().resume();
        TestSupport.idleUntil(() -> TestSupport.visibleText(daily).contains("每日签到已完成"));
    }

    @Test
    public void noviceSchoolShowsTheGuideImages() {
        Activity school = open(link("BTK://noviceSchool"));
        final ViewGroup images = (ViewGroup) school.findViewById(R.id.ll_container);
        // The container is filled asynchronously, so the test polls until both guide images have
        // been added.
        TestSupport.idleUntil(() -> images.getChildCount() == 2);
    }

    @Test
    public void schemeLinksOpenTheScreensTheyName() {
        // Each pair is a scheme constant and the simple name of the activity the manifest resolves
        // it to; several links land on the same screen, such as both task and share lists on
        // MyTaskListActivity.
        String[][] links = {{SchemeUtils.DAILIES, "DailyActivity"}, {SchemeUtils.RANKACTIVITY, "RankActivity"},
                {SchemeUtils.RECOMMENDCARGOACTIVITY, "RecommendCargoActivity"}, {SchemeUtils.NEWCOMEIMAGEACTIVITY, "NewComeImageActivity"},
                {SchemeUtils.SCOREMALLACTIVITY, "ScoreMallActivity"}, {SchemeUtils.MYTASKLISTFRAGMENT, "MyTaskListActivity"},
                {SchemeUtils.MYSHARELISTFRAGMENT, "MyTaskListActivity"}, {SchemeUtils.TASKLIST, "MainActivity"},
                {SchemeUtils.MINEFRAGMENT, "MainActivity"}};
        for (String[] l : links) {
            assertEquals(l[0], l[1], target(link(l[0])));
        }
    }

    @Test
    public void checkInWhileLoggedOutAsksForLogin() {
        // Logged out, both ways into the check-in, the daily screen's row and the home icon, must
        // lead to the phone login screen.
        AccountUtils.logout();
        final Activity daily = open(link("BTK://dailies"));
        TestSupport.idleUntil(() -> TestSupport.visibleText(daily).contains("每日签到未完成"));
        clickText(daily, "每日签到未完成");
        assertEquals("LoginPhoneActivity", target(next()));
        final Activity main = home();
        TestSupport.idleUntil(() -> findText(main.getWindow().getDecorView(), "签到") != null);
        clickText(main, "签到");
        assertEquals("LoginPhoneActivity", target(next()));
    }

    // ---- helpers ----

    private static Activity home() {
        // setup() creates, starts and resumes the activity, so its views are laid out before any
        // search.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** Starts the activity the intent names (through the manifest for links) and shows it. */
    private static Activity open(Intent intent) {
        return controller(intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> controller(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent);
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded is turned into an assertion failure of the test.
            throw new AssertionError(e);
        }
    }

    private static Intent next() {
        // Robolectric records starts instead of performing them; this returns and removes the
        // latest recorded start, or null when there is none left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The simple name of the activity an intent opens, through the manifest for BTK:// links. */
    private static String target(Intent intent) {
        if (intent.getComponent() != null) {
            String name = intent.getComponent().getClassName();
            return name.substring(name.lastIndexOf('.') + 1);
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name.substring(info.activityInfo.name.lastIndexOf('.') + 1);
    }

    /** Clicks the nearest clickable ancestor of the first visible TextView whose text starts with text. */
    private static void clickText(Activity activity, String text) {
        TextView view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Text views inside list rows and icons often have no listener themselves, so the walk
        // goes up to the first ancestor that has one.
        View v = view;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Idling the main looper lets the work posted by the click run, so the start it causes is
        // recorded before next() is called.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first and in child order. An invisible view hides its whole subtree, and the prefix
     * match lets a label such as a heat count be found by its fixed start.
     */
    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View view, Class<T> type) {
        // Unlike findText, this ignores visibility and returns the first view of the type in
        // depth-first order, or null.
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Publishes a task (title from the link's last segment) with a topic tag, as the phone's user. */
    private static String publish(String phone, String name, int tag) {
        String token = TestSupport.signIn(phone).token;
        // The page path ends in the given name, and the task's title comes from that last segment;
        // the tag is sent as a string field in the JSON body.
        String body = "{\"url\":\"" + TestSupport.backend().url() + "/pages/" + name
                + "\",\"credit_limit\":\"20\",\"category\":\"1\",\"tag_id\":\"" + tag + "\"}";
        // Returns the new task's id from data.id, which tests use to take or read that task.
        return TestSupport.api("POST", "/api/v1/task/submit", body, token).getAsJsonObject("data").get("id").getAsString();
    }

    private static String http(String path, String token, String json) {
        // A null body makes the request a GET, anything else a POST; the token is passed through
        // unchanged and may be null.
        return TestSupport.request(json == null ? "GET" : "POST", path, json, token);
    }
}
