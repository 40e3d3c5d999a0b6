/*
 * End-to-end Robolectric tests of the task screens: publishing, browsing and search, task detail,
 * favourites, reports, sharing and screenshot proof, managing an own task, statistics, comments
 * and the login gates. Each test first seeds state straight through TestSupport's API calls, such
 * as publishing, taking a task or recording a share result. It then builds activities with open,
 * and follows each screen change with start, which reads the intent the previous activity recorded
 * on its shadow. waitFor advances the main looper until the UI reflects the server, and the test
 * ends by checking the backend's records or task list. The view helpers at the bottom walk the
 * view tree depth first; find and visibleById skip any subtree that is not VISIBLE.
 */
package com.loopeer.android.apps.bangtuike4android.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.db.chart.view.LineChartView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.db.BangTuiKeDbAdapter;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.FilterItem;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.loopeer.android.apps.bangtuike4android.model.enums.FilterType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.CommentActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.FriendNumberActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.HelpSharePartnerActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LoginPhoneActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MyTaskListActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ShareActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ShareWeChatContactsActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.SmartShareActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.UploadFriendImageActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.UploadTaskImageActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskFragmentNew;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskPagerFragment;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.TestSupport;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskSuccessActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ReportActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskFilterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Robolectric runner simulates the activities, the main looper and the shadows on the JVM;
 * every test below shares the static helpers at the end of the class.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    /**
     * Runs before every test: the TestSupport backend is obtained first and freshProcess is called
     * after it, so each test starts from whatever state those two calls set up.
     */
    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.freshProcess();
    }

    /** Tab 2 menu, publish: link with preview, category, tag, default budget, success screen. */
    @Test
    public void publishTask() {
        // Signs in before the menu opens, so the screens below act as this account; the returned
        // Account is not needed in this test.
        TestSupport.signIn("16010000020");
        TaskActivity menu = open(TaskActivity.class, null);
        // The click only records a start intent on the menu's shadow; start then builds
        // PublishTaskActivity from that intent.
        menu.findViewById(R.id.btn_task_publish).performClick();
        final PublishTaskActivity publish = start(menu, PublishTaskActivity.class);
        ((SeparateListItemEdit) publish.findViewById(R.id.list_links)).getText2().setText("https://news.example.com/spring-sale.html");
        // Typing the link makes the screen fetch a preview; the test expects the title "spring
        // sale" to come back for this URL and waits until task_text shows it.
        TestSupport.idleUntil(() -> "spring sale".equals(((TextView) publish.findViewById(R.id.task_text)).getText().toString()));
        publish.findViewById(R.id.list_type).performClick();
        // The type row starts TaskFilterActivity for a result; the test builds that activity
        // itself from the recorded intent.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        final TaskFilterActivity filter = open(TaskFilterActivity.class, pick.intent);
        TestSupport.idleUntil(() -> find(filter.getWindow().getDecorView(), "生活") != null);
        find(filter.getWindow().getDecorView(), "生活").performClick();
        // Robolectric does not route results between activities, so the filter's result code and
        // intent are handed back to the publish screen by hand.
        shadowOf(publish).receiveResult(pick.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The topic tags appear only after a category is chosen, so the test waits for that list
        // to load.
        TestSupport.idleUntil(() -> find(publish.findViewById(R.id.list_topic_tag), "热门") != null);
        find(publish.findViewById(R.id.list_topic_tag), "热门").performClick();
        // Submit is enabled here because both a link and a category are now set; publishRules
        // checks the disabled case.
        assertTrue(publish.findViewById(R.id.btn_submit).isEnabled());
        publish.findViewById(R.id.btn_submit).performClick();
        TestSupport.idleUntil(publish::isFinishing);
        // The success screen starts only after publish finishes, so the finishing wait above comes
        // first.
        final PublishTaskSuccessActivity success = start(publish, PublishTaskSuccessActivity.class);
        assertTrue(TestSupport.visibleText(success).contains("任务发布成功"));
        // The success screen carries the new task's id in EXTRA_ID, and task() turns that id into
        // the server's record for the checks that follow.
        JsonObject task = task(success.getIntent().getStringExtra(Navigator.EXTRA_ID));
        assertEquals("spring sale", task.get("title").getAsString());
        assertEquals("生活", task.get("category_name").getAsString());
        assertEquals("热门", task.get("manual_tags").getAsString());
        // The budget was never touched, so the default of 80 shown on the publish screen becomes
        // the credit limit.
        assertEquals(80, task.get("credit_limit").getAsDouble(), 0.001);
    }

    /** Task tab, a category page, paging to the 21st task, read mark on a tap; search. */
    @Test
    public void browseAndSearchTasks() {
        // Holds the id of item0, the oldest of the 21 tasks and the one that only shows after
        // paging.
        String first = null;
        for (int i = 0; i < 21; i++) {
            // Spreads the 21 tasks over five publishers: i / 5 runs from 0 to 4, so i = 7
            // publishes as phone "16010001001" and i = 20 as "16010001004", the only task of that
            // last publisher.
            String id = publish("1601000100" + (i / 5), "browse21 item" + i, "3");
            if (first == null) first = id;
        }
        TestSupport.signIn("16010000021");
        final MainActivity main = open(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1); // the task tab
        waitFor(() -> find(main.findViewById(R.id.tabs), "活动") != null);
        click(main.findViewById(R.id.tabs), "活动");
        // Waits until the resumed page of category "3" exists and returns its list.
        final RecyclerView list = pageList(main, "3");
        // item20 is the newest task, so it is on the first page while item0 is not yet loaded.
        waitFor(() -> row(list, "browse21 item20") != null);
        assertEquals(null, row(list, "browse21 item0"));
        list.scrollBy(0, 100000);
        // Each scroll can trigger loading the next page, so the test scrolls again on every poll
        // until item0's row appears.
        waitFor(() -> { list.scrollBy(0, 100000); return row(list, "browse21 item0") != null; });
        View row = row(list, "browse21 item0");
        row.performClick();
        // The tap opens the detail with the task's id and writes the id into the local read list.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(first, detail.getStringExtra(Navigator.EXTRA_ID));
        assertTrue(BangTuiKeDbAdapter.getInstance(main).getReadTaskList().contains(first));
        BangTuiKeDbAdapter.getInstance(main).deleteReadByTaskId(first); // the store outlives the test
        // The search box filters the current page by keyword
        click(main.findViewById(R.id.btn_search), "搜索");
        // After the search button is clicked, its first child is the query field.
        EditText query = (EditText) ((ViewGroup) main.findViewById(R.id.btn_search)).getChildAt(0);
        query.setText("item7");
        // Sends the IME search action, which is what runs the keyword filter; setting the text
        // alone does not.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "item7" matches only item7: item17 does not contain that text, and item8 must drop out
        // of the list.
        waitFor(() -> row(list, "browse21 item7") != null && row(list, "browse21 item8") == null);
    }

    /** Tab 2 menu, mine: my tasks, then the tabs of my shares and my favourites. */
    @Test
    public void myTasksSharesFavourites() {
        // The shared and favourite tasks belong to another publisher, so they must not show on the
        // "own" tab.
        String shared = publish("16010000231", "mine23 shared", "1");
        String fav = publish("16010000231", "mine23 fav", "1");
        publish("16010000230", "mine23 own", "1");
        // the rest of the publisher's credits go to a second task, which leaves less than five
        JsonObject rest = new JsonObject();
        // Publishing "mine23 own" cost 20 credits; this second task asks for 80 more, sent as raw
        // JSON with the token of a fresh sign-in.
        rest.addProperty("url", "http://example.com/mine23-rest");
        rest.addProperty("category", "1");
        rest.addProperty("credit_limit", "80");
        TestSupport.api("POST", "/api/v1/task/submit", rest.toString(), TestSupport.signIn("16010000230").token);
        // Signs in again as the publisher, whose account then takes one task and favourites the
        // other.
        Account me = TestSupport.signIn("16010000230");
        TestSupport.api("POST", "/api/v1/task/take", "task_id=" + shared, me.token);
        // operator=1 is the value this test uses to add a favourite.
        TestSupport.api("POST", "/api/v1/task/favourite", "task_id=" + fav + "&operator=1", me.token);
        TaskActivity menu = open(TaskActivity.class, null);
        menu.findViewById(R.id.btn_task_mine).performClick();
        final MyTaskListActivity mine = start(menu, MyTaskListActivity.class);
        final ViewPager pager = (ViewPager) mine.findViewById(R.id.viewpager);
        waitFor(() -> shows(pager, "mine23 own") && !shows(pager, "mine23 shared"));
        // The low balance left by the second task makes the list show the credit_insufficient
        // notice.
        assertTrue(shows(pager, mine.getString(R.string.credit_insufficient)));
        // Each tab switch waits until the new tab shows its own task and no longer shows the
        // previous tab's task.
        click(mine.findViewById(R.id.tabs), mine.getString(R.string.tab_title_my_share));
        waitFor(() -> shows(pager, "mine23 shared") && !shows(pager, "mine23 fav"));
        click(mine.findViewById(R.id.tabs), mine.getString(R.string.tab_title_my_fovar));
        waitFor(() -> shows(pager, "mine23 fav") && !shows(pager, "mine23 own"));
    }

    /** Whether the page the pager shows holds this text. */
    static boolean shows(ViewPager pager, String text) {
        // Takes the fragment the adapter gives for the current position; while that fragment has
        // no view yet, the text counts as not shown.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page != null && find(page, text) != null;
    }

    /** Another's task: publisher, article, comments, related tasks; favourite and
     * unfavourite from the menu; report from the detail bar. */
    @Test
    public void taskDetailFavouriteAndReport() {
        // A second task in the same category 1 is published by someone else, so that the detail
        // can list it as a related task.
        final String id = publish("16010000240", "detail24 article", "1");
        publish("16010000241", "detail24 neighbour", "1");
        Account other = TestSupport.signIn("16010000242");
        // The comment comes from a third account, so the detail shows a comment that is not the
        // viewer's.
        TestSupport.api("POST", "/api/v1/comment/submit", "task_id=" + id + "&content=nice24", other.token);
        final Account me = TestSupport.signIn("16010000243");
        final TaskDetailActivity detail = open(TaskDetailActivity.class, detailIntent(id));
        // Both the related task and the comment load asynchronously, so the test waits for both
        // before reading the text.
        waitFor(() -> TestSupport.visibleText(detail).contains("detail24 neighbour")
                && TestSupport.visibleText(detail).contains("nice24"));
        String text = TestSupport.visibleText(detail);
        // The publisher appears as "用户0240", which for this account ends in the last four digits
        // of its phone; the string "加成" must be absent from the screen.
        assertTrue(text, text.contains("用户0240") && text.contains("nice24") && !text.contains("加成"));
        WebView article = (WebView) visibleById(detail.getWindow().getDecorView(), R.id.content);
        assertEquals("http://example.com/detail24-article", shadowOf(article).getLastLoadedUrl());

        // The first tap favourites the task and the second removes it; after each tap the test
        // waits for the icon and then checks the server's favourite list.
        tapMenu(detail, R.id.action_favourite);
        waitFor(() -> icon(detail, R.id.action_favourite) == R.drawable.ic_favourite);
        assertTrue(favourites(me).contains(id));
        tapMenu(detail, R.id.action_favourite);
        waitFor(() -> icon(detail, R.id.action_favourite) == R.drawable.ic_un_favourite);
        assertFalse(favourites(me).contains(id));

        // The report entry sits in the detail bar, not in the toolbar menu.
        visibleById(detail.getWindow().getDecorView(), R.id.report).performClick();
        final ReportActivity report = start(detail, ReportActivity.class);
        waitFor(() -> find(report.getWindow().getDecorView(), "虚假信息") != null);
        click(report.getWindow().getDecorView(), "虚假信息");
        shadowOf(report).clickMenuItem(R.id.action_submit);
        waitFor(report::isFinishing);
        // The report just sent is the last entry of the backend's report records; the reason
        // chosen above is stored as type "2".
        JsonObject r = last(TestSupport.backend().records("report"));
        assertEquals(id, r.get("task_id").getAsString());
        assertEquals("2", r.get("type").getAsString());
    }

    /** Sharing asks for the WeChat friend check first (upload a screenshot); then
     * share: take the task, ShareActivity (server share method 1), Moments, result reported. */
    @Test
    public void verifyFriendsThenShare() {
        final String id = publish("16010000260", "share26 story", "2");
        final Account me = TestSupport.signIn("16010000261");
        final TaskDetailActivity detail = open(TaskDetailActivity.class, detailIntent(id));
        // The share button appears only after the detail has loaded from the server.
        waitFor(() -> visibleById(detail.getWindow().getDecorView(), R.id.tv_not_share) != null);
        visibleById(detail.getWindow().getDecorView(), R.id.tv_not_share).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FriendNumberActivity friends = start(detail, FriendNumberActivity.class);
        friends.findViewById(R.id.item_wechat).performClick();
        final UploadFriendImageActivity upload = start(friends, UploadFriendImageActivity.class);
        // Submit stays disabled until an image is chosen.
        assertFalse(upload.findViewById(R.id.btn_submit).isEnabled());
        // Calls onActivityResult directly with request code 2001 and a file URI, standing in for a
        // gallery pick.
        upload.onActivityResult(2001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(screenshot(upload))));
        upload.findViewById(R.id.btn_submit).performClick();
        waitFor(upload::isFinishing);
        // The server flag is set at once; the local account catches up later, so the test waits
        // for it separately.
        assertEquals(1, TestSupport.backend().account("16010000261").get("img_uploaded").getAsInt());
        waitFor(() -> AccountUtils.getCurrentAccount().imgUploaded == 1);

        // Records the credit balance before sharing, so the reward of 10 can be checked
        // afterwards.
        double before = TestSupport.backend().credits("16010000261");
        // With imgUploaded now 1, the same button goes straight to ShareActivity without the
        // dialog.
        visibleById(detail.getWindow().getDecorView(), R.id.tv_not_share).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        final ShareActivity share = start(detail, ShareActivity.class);
        share.findViewById(R.id.btn_share_qqcircle).performClick();
        // Waits for a share record for this task by matching its JSON text, because the report is
        // sent in the background.
        waitFor(() -> TestSupport.backend().records("share").toString().contains("\"task_id\":\"" + id + "\""));
        JsonObject r = last(TestSupport.backend().records("share"));
        assertEquals("0", r.get("result").getAsString());
        // Sharing succeeds with result "0" and adds exactly 10 credits to the sharer.
        assertEquals(before + 10, TestSupport.backend().credits("16010000261"), 0.001);
        assertTrue(share.isFinishing());
    }

    /** With the server's share method 2: taking the task opens SmartShareActivity; its
     * moments button reports the share and hands the poster to WeChat's timeline. */
    @Test
    public void smartShareWhenTheServerSaysSo() {
        final String id = publish("16020000260", "smart26 story", "2");
        Account me = TestSupport.signIn("16020000261");
        // Setting imgUploaded locally skips the friend check, so the share button goes straight to
        // the share screen.
        me.imgUploaded = 1; // friends verified before
        AccountUtils.setCurrentAccount(me);
        double before = TestSupport.backend().credits("16020000261");
        // Switches the server to share method 2; the returned value is written back in the finally
        // block, so a failing test does not leave method 2 behind for the next one.
        JsonElement method = TestSupport.backend().setting("task_share_method", 2);
        try {
            final TaskDetailActivity detail = open(TaskDetailActivity.class, detailIntent(id));
            waitFor(() -> visibleById(detail.getWindow().getDecorView(), R.id.tv_not_share) != null);
            visibleById(detail.getWindow().getDecorView(), R.id.tv_not_share).performClick();
            waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
            final SmartShareActivity share = start(detail, SmartShareActivity.class);
            waitFor(() -> TestSupport.visibleText(share).contains("分享到朋友圈后上传截图可额外获得积分"));
            share.findViewById(R.id.btn_share_moment).performClick();
            // Both the start of the external app and the credit reward must have happened before
            // the checks below.
            waitFor(() -> shadowOf(share).peekNextStartedActivity() != null && TestSupport.backend().credits("16020000261") == before + 10);
            JsonObject r = last(TestSupport.backend().records("share"));
            assertEquals(id, r.get("task_id").getAsString());
            assertEquals("WEIXIN_CIRCLE_POSTER", r.get("method").getAsString());
            // The started intent wraps the real target in EXTRA_INTENT; that inner intent names
            // the package that must receive the poster.
            Intent wx = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
            // The poster travels as a file URI in EXTRA_STREAM, and the file must hold some bytes.
            assertTrue(new File(((Uri) wx.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
            assertTrue(share.isFinishing());
        } finally {
            TestSupport.backend().setting("task_share_method", method);
        }
    }

    /** After sharing, upload the screenshot as proof from the detail bar; a deleted photo
     * can't be submitted. */
    @Test
    public void uploadShareScreenshot() {
        final String id = publish("16010000270", "proof27 story", "2");
        Account me = TestSupport.signIn("16010000271");
        // Takes the task and reports a successful share through the API, so the detail opens
        // showing the screenshot upload entry in its bar.
        TestSupport.api("POST", "/api/v1/task/take", "task_id=" + id, me.token);
        TestSupport.api("POST", "/api/v1/share/result", "task_id=" + id + "&result=0&method=WEIXIN_CIRCLE", me.token);
        final TaskDetailActivity detail = open(TaskDetailActivity.class, detailIntent(id));
        waitFor(() -> visibleById(detail.getWindow().getDecorView(), R.id.text_upload_image) != null);
        visibleById(detail.getWindow().getDecorView(), R.id.text_upload_image).performClick();
        // The upload screen is started for a result; the test builds it from the recorded intent
        // and later feeds its result back.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        final UploadTaskImageActivity upload = open(UploadTaskImageActivity.class, request.intent);
        View submit = upload.findViewById(R.id.btn_submit);
        assertFalse(submit.isEnabled());
        // Request code 2001 adds a picked image, which enables submit.
        upload.onActivityResult(2001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(screenshot(upload))));
        assertTrue(submit.isEnabled());
        ArrayList<Integer> deleted = new ArrayList<>();
        deleted.add(0);
        // Request code 2004 with image_position [0] deletes the first and only image, so submit is
        // disabled again.
        upload.onActivityResult(2004, Activity.RESULT_OK, new Intent().putExtra("image_position", deleted));
        assertFalse(submit.isEnabled());
        // screenshot() gives a new file on each call, named by nanoTime, so this pick is a
        // different file from the deleted one.
        upload.onActivityResult(2001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(screenshot(upload))));
        double before = TestSupport.backend().credits("16010000271");
        submit.performClick();
        waitFor(upload::isFinishing);
        assertTrue(TestSupport.backend().credits("16010000271") > before); // the reward, within the budget left
        // Returning the upload's result to the detail is what makes the bar label change.
        shadowOf(detail).receiveResult(request.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        waitFor(() -> ((TextView) detail.findViewById(R.id.text_upload_image)).getText().toString().equals(detail.getString(R.string.label_upload_image)));
        // A freshly opened detail reads the state from the server and offers a repeat upload.
        final TaskDetailActivity again = open(TaskDetailActivity.class, detailIntent(id));
        waitFor(() -> ((TextView) again.findViewById(R.id.text_upload_image)).getText().toString().equals(again.getString(R.string.label_repeat_upload_image)));
    }

    /** My own task from its detail menu: pause, resume from the bottom bar, share it to WeChat
     * contacts, edit with a higher credit limit, delete: it leaves my task list and reopens deleted. */
    @Test
    public void manageOwnTask() {
        // A second task of the same owner stays in the list, so the deleted task's absence is
        // checked against a list that is not empty.
        publish("16010000290", "manage29 kept", "1");
        final String id = publish("16010000290", "manage29 story", "1");
        final TaskDetailActivity detail = open(TaskDetailActivity.class, detailIntent(id));
        // Pause is an entry of the edit popup; the server's status becomes "3".
        editMenu(detail, R.id.text_task_pause);
        waitFor(() -> "3".equals(task(id).get("status").getAsString()));
        final TextView bar = (TextView) detail.findViewById(R.id.tv_mytask_share_or_restart);
        // While the task is paused, the bottom bar offers a restart; tapping it sets the status
        // back to "1", and the bar then offers help with sharing.
        waitFor(() -> bar.getText().toString().equals(detail.getString(R.string.label_repeat_task_start)));
        bar.performClick();
        waitFor(() -> "1".equals(task(id).get("status").getAsString()));
        waitFor(() -> bar.getText().toString().equals(detail.getString(R.string.label_call_friend_help_share)));
        bar.performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The contacts screen receives the ShareContent in EXTRA_OBJECT; its link must start with
        // the backend's URL followed by "/s/".
        ShareContent link = start(detail, ShareWeChatContactsActivity.class).getIntent().getParcelableExtra(Navigator.EXTRA_OBJECT);
        assertTrue(link.link, link.link.startsWith(TestSupport.backend().url() + "/s/"));

        editMenu(detail, R.id.text_task_edit);
        final PublishTaskActivity edit = start(detail, PublishTaskActivity.class);
        final EditText credit = (EditText) edit.findViewById(R.id.ed_credit);
        // The edit screen reuses PublishTaskActivity and fills in the task's link; the test waits
        // for that fill before typing.
        waitFor(() -> "http://example.com/manage29-story".equals(((SeparateListItemEdit) edit.findViewById(R.id.list_links)).getText2().getText().toString()));
        double before = TestSupport.backend().credits("16010000290");
        credit.setText("50");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(edit::isFinishing);
        // The limit goes from 20 to 50, so the server charges the difference: before minus 30.
        assertEquals(50, task(id).get("credit_limit").getAsDouble(), 0.001);
        assertEquals(before - 30, TestSupport.backend().credits("16010000290"), 0.001);

        // Delete asks for confirmation first; the positive button sends it, and the server marks
        // the task with status "-1".
        editMenu(detail, R.id.text_task_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "-1".equals(task(id).get("status").getAsString()));
        // The open detail stays on screen and shows the deleted status text.
        waitFor(() -> TestSupport.visibleText(detail).contains(detail.getString(R.string.task_status_delete)));
        // My task list omits the deleted task but still lists the kept one.
        final MyTaskListActivity mine = open(MyTaskListActivity.class, new Intent(detail, MyTaskListActivity.class));
        final ViewPager pager = (ViewPager) mine.findViewById(R.id.viewpager);
        waitFor(() -> shows(pager, "manage29 kept") && !shows(pager, "manage29 story"));
        // A new detail for the deleted task answers only with a toast, so the returned activity is
        // not kept.
        open(TaskDetailActivity.class, detailIntent(id));
        waitFor(() -> "任务已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** My task's statistics: the read tab shows the reads of the share link as a chart and
     * today's reads; a list that handed the task out counts an exposure; the data report tab loads
     * the server's page of these figures. */
    @Test
    public void taskStatistics() {
        final String id = publish("16010000300", "chart30 story", "1");
        Account sharer = TestSupport.signIn("16010000301");
        // Taking the task gives the sharer a share_url; each GET of it counts as one read.
        String link = TestSupport.api("POST", "/api/v1/task/take", "task_id=" + id, sharer.token).getAsJsonObject("data").get("share_url").getAsString();
        // Two reads of the share link, which the tab label, the chart and today's count below all
        // expect.
        for (int i = 0; i < 2; i++) TestSupport.request("GET", link, null, null);
        // A task list request that returns this task counts as one exposure for it.
        TestSupport.api("GET", "/api/v1/task/list?category=1&keyword=chart30", null, sharer.token);
        TestSupport.signIn("16010000300");
        final TaskDetailActivity detail = open(TaskDetailActivity.class, detailIntent(id));
        // find matches whole texts, so the tab label is built as the label text followed by the
        // count, here "2".
        final String tab = detail.getString(R.string.chart_read_count) + "2";
        waitFor(() -> find(detail.getWindow().getDecorView(), tab) != null);
        assertNotNull(find(detail.getWindow().getDecorView(), detail.getString(R.string.task_pager_exporse_count) + "1"));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView(); // the data report
        String report = shadowOf((WebView) page.findViewById(R.id.content)).getLastLoadedUrl();
        // Fetches the report page the web view loaded and checks the read row of its HTML table,
        // which holds 2 and 2.
        assertTrue(report, TestSupport.request("GET", report, null, null).contains("<td>阅读数</td><td>2</td><td>2</td>"));
        click(detail.getWindow().getDecorView(), tab);
        // Clicking the read tab switches the pager; the chart's first point must then round to 2.
        assertChart(detail, 2);
        assertEquals("2", ((TextView) detail.findViewById(R.id.text_today_num)).getText().toString());
    }

    /** Statistics for two sharers of one task: each sees the reads of their own link and their own credits. */
    @Test
    public void sharersSeeTheirOwnFigures() {
        final String id = publish("16010000302", "chart30 shared", "1");
        for (String phone : new String[]{"16010000303", "16010000304"}) {
            Account a = TestSupport.signIn(phone);
            String link = TestSupport.api("POST", "/api/v1/task/take", "task_id=" + id, a.token).getAsJsonObject("data").get("share_url").getAsString();
            TestSupport.api("POST", "/api/v1/share/result", "task_id=" + id + "&result=0&method=WEIXIN_CIRCLE", a.token);
            // The first sharer ("…303") loops from 0 and gives three reads; the second ("…304")
            // loops from 2 and gives one.
            for (int i = phone.endsWith("3") ? 0 : 2; i < 3; i++) TestSupport.request("GET", link, null, null);
        }
        // Viewing as "…304", only that account's own figures appear: one read and 10 credits.
        TestSupport.signIn("16010000304");
        final TaskDetailActivity detail = open(TaskDetailActivity.class, detailIntent(id));
        final String reads = detail.getString(R.string.chart_read_count) + "1";
        final String credits = detail.getString(R.string.task_pager_credit_earn_count) + "10";
        waitFor(() -> find(detail.getWindow().getDecorView(), reads) != null && find(detail.getWindow().getDecorView(), credits) != null);
        // Switching to the credits tab makes the chart start at this sharer's 10 credits.
        click(detail.getWindow().getDecorView(), credits);
        assertChart(detail, 10);
        // the sharers' row lists their avatars, and each avatar opens its own sharer's profile
        String second = TestSupport.api("GET", "/api/v1/task/share/users?task_id=" + id + "&page_size=50", null, null)
                .getAsJsonArray("data").get(1).getAsJsonObject().get("id").getAsString();
        // The sharers' row opens the partner screen with the list of avatars.
        visibleById(detail.getWindow().getDecorView(), R.id.share_count_contianer).performClick();
        final HelpSharePartnerActivity partners = start(detail, HelpSharePartnerActivity.class);
        final ViewGroup avatars = (ViewGroup) partners.findViewById(R.id.share_user_avatar);
        // Waits for the first avatar row to hold both sharers' views.
        waitFor(() -> avatars.getChildCount() > 0 && ((ViewGroup) avatars.getChildAt(0)).getChildCount() == 2);
        ((ViewGroup) avatars.getChildAt(0)).getChildAt(1).performClick();
        // The second avatar must open the profile of the second user in the server's list of
        // sharers, passed as EXTRA_ID.
        assertEquals(second, start(partners, PersonInfoActivity.class).getIntent().getStringExtra(Navigator.EXTRA_ID));
    }

    /** Waits for the chart of the shown tab to start at this value. */
    static void assertChart(TaskDetailActivity detail, int first) {
        // Looks the chart up inside the current page's fragment view, because each tab has its own
        // chart_total.
        final ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        waitFor(() -> {
            LineChartView chart = (LineChartView) visibleById(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView(), R.id.chart_total);
            // Rounds the first value of the first data set, so a float such as 9.9999 still
            // matches 10; a missing chart or empty data keeps the wait going.
            return chart != null && chart.getData().size() > 0 && Math.round(chart.getData().get(0).getValue(0)) == first;
        });
    }

    /** All comments from the detail bar; reply to one, like it. */
    @Test
    public void commentReplyAndLike() {
        final String id = publish("16010000310", "comment31 story", "1");
        Account a = TestSupport.signIn("16010000311");
        // Keeps the comment's id, which the reply must carry as its parent_id.
        String first = TestSupport.api("POST", "/api/v1/comment/submit", "task_id=" + id + "&content=first31", a.token).getAsJsonObject("data").get("id").getAsString();
        TestSupport.signIn("16010000312");
        final TaskDetailActivity detail = open(TaskDetailActivity.class, detailIntent(id));
        waitFor(() -> visibleById(detail.getWindow().getDecorView(), R.id.text_comment) != null);
        visibleById(detail.getWindow().getDecorView(), R.id.text_comment).performClick();
        final CommentActivity comments = start(detail, CommentActivity.class);
        final RecyclerView list = (RecyclerView) comments.findViewById(R.id.recycler_view);
        waitFor(() -> row(list, "first31") != null);
        // Tapping a comment row makes it the target of the next reply.
        row(list, "first31").performClick();
        ((EditText) comments.findViewById(R.id.write_comment)).setText("reply31");
        comments.findViewById(R.id.write_send).performClick();
        // The list shows the reply as "回复 用户0311：reply31", with the name of the author of the
        // comment being answered.
        waitFor(() -> row(list, "回复 用户0311：reply31") != null);
        JsonObject reply = last(TestSupport.backend().records("comment"));
        assertEquals("reply31", reply.get("content").getAsString());
        assertEquals(first, reply.get("parent_id").getAsString());
        final TextView like = (TextView) row(list, "first31").findViewById(R.id.like);
        like.performClick();
        // The like count is read from the row's text view after the tap.
        waitFor(() -> "1".equals(like.getText().toString()));
        // The server stores like_count as the string "1", so the check matches that quoted form in
        // the JSON text.
        assertTrue(TestSupport.api("GET", "/api/v1/task/comments?task_id=" + id, null, a.token).toString().contains("\"like_count\":\"1\""));
    }

    /** Publish rules: no submit before link and category; an invalid link is refused in the app;
     * the credit limit is kept between 20 and 1000; a budget above my credits is refused by the
     * server and the screen stays. */
    @Test
    public void publishRules() {
        TestSupport.signIn("16010000201");
        // Opens publish directly with a plain intent, without going through the task menu.
        final PublishTaskActivity publish = open(PublishTaskActivity.class, new Intent(RuntimeEnvironment.getApplication(), PublishTaskActivity.class));
        final EditText credit = (EditText) publish.findViewById(R.id.ed_credit);
        // The default budget text with 80 must be shown before the checks start.
        waitFor(() -> TestSupport.visibleText(publish).contains(publish.getString(R.string.task_publish_choice_credit, 80)));
        assertFalse(publish.findViewById(R.id.btn_submit).isEnabled());
        EditText link = ((SeparateListItemEdit) publish.findViewById(R.id.list_links)).getText2();
        // Neither the missing category nor the invalid link enables submit.
        link.setText("not a link");
        assertFalse(publish.findViewById(R.id.btn_submit).isEnabled());
        publish.findViewById(R.id.list_type).performClick();
        // Idles so that the click's start for a result is recorded before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        // Hands back a category result directly: a FilterItem with id "0" of type
        // CATEGORY_DEFAULT, without opening the filter screen.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_filter_content", new FilterItem("0", "综合", FilterType.CATEGORY_DEFAULT)));
        // Input above 1000 is clamped to 1000 as soon as it is typed.
        credit.setText("1500");
        assertEquals("1000", credit.getText().toString());
        // A value below 20 is raised to 20 only on submit; the invalid link then stops the submit
        // with the url_failed toast.
        credit.setText("5");
        publish.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20", credit.getText().toString());
        assertEquals(publish.getString(R.string.url_failed), ShadowToast.getTextOfLatestToast());

        link.setText("https://example.com/rules20-general");
        // 1000 credits exceed this account's balance, so the server refuses: the task count stays
        // the same and the screen does not finish.
        credit.setText("1000");
        int before = TestSupport.backend().tasks().size();
        publish.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, TestSupport.backend().tasks().size());
        assertFalse(publish.isFinishing());

        // 20 fits the balance, so this submit succeeds and the screen finishes.
        credit.setText("20");
        publish.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(publish::isFinishing);
        JsonObject made = TestSupport.backend().tasks().get(0).getAsJsonObject(); // newest first
        assertEquals("综合", made.get("category_name").getAsString());
        assertEquals(20, made.get("credit_limit").getAsDouble(), 0.001);
    }

    /** The login gates of a task's detail: sharing while signed out opens the login; a token the
     * server no longer knows (401) signs out and, confirmed, opens the login. */
    @Test
    public void detailLoginGates() {
        String id = publish("16010000250", "gate25 story", "1");
        // Signed out, the share button must go to the phone login instead of sharing.
        AccountUtils.logout();
        final TaskDetailActivity out = open(TaskDetailActivity.class, detailIntent(id));
        waitFor(() -> visibleById(out.getWindow().getDecorView(), R.id.tv_not_share) != null);
        visibleById(out.getWindow().getDecorView(), R.id.tv_not_share).performClick();
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        Account me = TestSupport.signIn("16010000251");
        // Replaces the token with one the server does not know, so the next API call gets a 401.
        me.token = "stale-token";
        AccountUtils.setCurrentAccount(me);
        final TaskDetailActivity detail = open(TaskDetailActivity.class, detailIntent(id));
        tapMenu(detail, R.id.action_favourite);
        // The 401 signs the user out; the confirm dialog that follows starts the login from the
        // application context, which is why the next intent is read from the application's shadow.
        waitFor(() -> !AccountUtils.isLoggedIn());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), login.getComponent().getClassName());
        // The favourite request failed, so signing in again finds no favourite for this task.
        assertFalse(favourites(TestSupport.signIn("16010000251")).contains(id));
    }

    /** Report rules: no reason, no report; the last reason takes a typed text sent as "other". */
    @Test
    public void reportRules() {
        String id = publish("16010000320", "report32 story", "1");
        TestSupport.signIn("16010000321");
        final ReportActivity report = open(ReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("taskId", id));
        waitFor(() -> find(report.getWindow().getDecorView(), "其他") != null);
        // Counts the reports before submitting, so the check below can tell that exactly one was
        // added.
        int before = TestSupport.backend().records("report").size();
        // Submitting without a reason sends nothing and shows the toast instead.
        shadowOf(report).clickMenuItem(R.id.action_submit);
        assertEquals("请选择或填写举报原因", ShadowToast.getTextOfLatestToast());
        click(report.getWindow().getDecorView(), "其他");
        final RecyclerView list = (RecyclerView) report.findViewById(R.id.recycler_view);
        // Choosing the last reason adds a fourth child to the list, an EditText at index 3, for
        // the typed text.
        waitFor(() -> list.getChildCount() == 4 && list.getChildAt(3) instanceof EditText);
        ((EditText) list.getChildAt(3)).setText("copied article");
        shadowOf(report).clickMenuItem(R.id.action_submit);
        waitFor(report::isFinishing);
        assertEquals(before + 1, TestSupport.backend().records("report").size());
        JsonObject r = last(TestSupport.backend().records("report"));
        // The last reason is sent as type "3", and the typed text goes in the "other" field.
        assertEquals("3", r.get("type").getAsString());
        assertEquals("copied article", r.get("other").getAsString());
    }

    /** Opens the edit menu of my task's detail and taps one of its entries. */
    static void editMenu(TaskDetailActivity detail, int entry) {
        // The edit item opens a popup; idling builds it before its entry is looked up in the
        // application's latest popup window.
        tapMenu(detail, R.id.action_edit);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    /** The server's record of a task. */
    static JsonObject task(String id) {
        // Scans the backend's task list for a matching id; returns null when no task has that id.
        for (JsonElement e : TestSupport.backend().tasks())
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** A small PNG in the app's cache, as a gallery pick gives it. */
    static File screenshot(Context c) {
        try {
            // The nanoTime in the name gives each call its own file, so repeated picks never reuse
            // one path.
            File f = new File(c.getCacheDir(), "shot" + System.nanoTime() + ".png");
            // A 40 by 60 bitmap filled with green and written as PNG gives a real, non-empty image
            // file.
            Bitmap b = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.GREEN);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return f;
        } catch (Exception e) {
            // Wraps any I/O failure in an AssertionError, so the test fails without declaring
            // checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Taps a toolbar menu item as a finger would (through the toolbar's menu). */
    static void tapMenu(Activity a, int id) {
        // Waits for a toolbar holding the item, since fragments may inflate their menus after the
        // first frame.
        waitFor(() -> toolbarWith(a.getWindow().getDecorView(), id) != null);
        // performIdentifierAction runs the item's handler as a tap would; flag 0 asks for no extra
        // behaviour.
        toolbarWith(a.getWindow().getDecorView(), id).getMenu().performIdentifierAction(id, 0);
    }

    /** The resource of the icon a toolbar menu item shows. */
    static int icon(Activity a, int id) {
        // Returns 0 when no toolbar holds the item yet, which never equals a drawable id, so waits
        // keep polling.
        Toolbar bar = toolbarWith(a.getWindow().getDecorView(), id);
        // getCreatedFromResId gives the drawable resource the icon came from, for comparison with
        // R.drawable ids.
        return bar == null ? 0 : shadowOf(bar.getMenu().findItem(id).getIcon()).getCreatedFromResId();
    }

    /** The last toolbar holding this menu item (a fragment's toolbar replaces the screen's). */
    static Toolbar toolbarWith(View v, int id) {
        // Children are checked after the view itself and each later match overwrites found, so the
        // last match in depth-first order wins.
        Toolbar found = v instanceof Toolbar && ((Toolbar) v).getMenu().findItem(id) != null ? (Toolbar) v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Toolbar f = toolbarWith(((ViewGroup) v).getChildAt(i), id);
                if (f != null) found = f;
            }
        }
        return found;
    }

    /**
     * Builds the intent that opens the detail of the task with this id.
     */
    static Intent detailIntent(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra(Navigator.EXTRA_ID, id);
    }

    /**
     * Returns the raw JSON text of the account's favourites; callers test membership with contains
     * on a task id.
     */
    static String favourites(Account a) {
        return TestSupport.api("GET", "/api/v1/account/favourites", null, a.token).toString();
    }

    /**
     * Takes the last element of the array; the array must not be empty.
     */
    static JsonObject last(JsonArray a) {
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /** The shown view with this id, or null. */
    static View visibleById(View v, int id) {
        // A hidden view hides its whole subtree, so nothing inside it can match.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Returns the first match in depth-first order.
                View f = visibleById(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The list of the task page of a category, a page of the task tab, once it has its rows. */
    static RecyclerView pageList(final MainActivity main, final String category) {
        // A one-element array lets the lambda pass the found fragment out, since a lambda cannot
        // assign a local variable.
        final TaskPagerFragment[] page = new TaskPagerFragment[1];
        waitFor(() -> {
            // Searches the child fragments of each added TaskFragmentNew for a resumed
            // TaskPagerFragment whose mCategory matches; the last such fragment found wins.
            for (Fragment tab : main.getSupportFragmentManager().getFragments())
                if (tab instanceof TaskFragmentNew && tab.isAdded())
                    for (Fragment f : tab.getChildFragmentManager().getFragments())
                        if (f instanceof TaskPagerFragment && category.equals(((TaskPagerFragment) f).mCategory) && f.isResumed()) page[0] = (TaskPagerFragment) f;
            return page[0] != null;
        });
        return page[0].getRecyclerView();
    }

    /** The shown row of a list holding this text, or null. */
    static View row(RecyclerView list, String text) {
        // Only the rows the RecyclerView has attached are searched, so rows scrolled out of view
        // are not found.
        for (int i = 0; i < list.getChildCount(); i++)
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    /** Clicks the clickable view that holds this text. */
    static void click(View root, String text) {
        // Fails with the text as its message when no visible view shows it.
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        // Climbs from the text view up to the nearest clickable ancestor, as a row or button that
        // wraps the text would receive the tap, then idles so the click's posted work runs.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock moving a frame at a time, until the condition holds. */
    static void waitFor(final Callable<Boolean> condition) {
        // Every poll moves the looper clock 20 ms before checking, so timers and posted frames
        // advance between checks; how long polling lasts is decided by idleUntil.
        TestSupport.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /** Publishes a task as the user of this phone straight through the API; gives its id. */
    static String publish(String phone, String title, String category) {
        Account a = TestSupport.signIn(phone);
        JsonObject body = new JsonObject();
        body.addProperty("url", "http://example.com/" + title.replace(' ', '-'));
        body.addProperty("category", category);
        // Every task published here has a budget of 20 credits, which manageOwnTask and
        // uploadShareScreenshot rely on.
        body.addProperty("credit_limit", "20");
        JsonObject answer = TestSupport.api("POST", "/api/v1/task/submit", body.toString(), a.token);
        // The new task's id is read from the "data" object of the server's answer.
        return answer.getAsJsonObject("data").get("id").getAsString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Activity from, Class<T> type) {
        // Idles first so that a start posted by the click has run and been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        // Fails unless the next started activity is exactly of the expected class, then builds
        // that activity from the same intent.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Starts a screen while the server holds its answers, until the first frame has built the
     * toolbar menu (Robolectric draws frames only as its clock moves; a phone draws long before). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        // Holding the backend's monitor during setup makes any backend code that synchronizes on
        // the same object wait until the screen's first 50 ms have run.
        synchronized (TestSupport.backend()) {
            c.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Returns the activity after setup has taken it through create, start and resume.
        return c.get();
    }

    /** The visible view showing exactly this text, or null. */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matches only the whole text, so "item7" does not match a view showing "browse21 item7".
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                // Returns the first match in depth-first order, skipping hidden subtrees.
                if (f != null) return f;
            }
        }
        return null;
    }
}
