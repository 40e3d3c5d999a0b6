/*
 * Drives the app's profile and people screens end to end under Robolectric, checking both what the
 * screens show and what the test backend stores for each account. Each test signs in accounts and
 * seeds server data through TestSupport, then builds every screen by hand from the intent its
 * predecessor recorded, since Robolectric only records starts. The helpers at the bottom perform
 * the user's gestures: tap and pick idle the main looper around clicks, next and start take a
 * recorded start off a shadow's list and launch it, and receiveResult hands a child screen's
 * result back to its caller. The happy-path jobs come first, then the rules and error paths they
 * rely on.
 */
package com.loopeer.android.apps.bangtuike4android.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.laputapp.model.TipsEntity;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.TestSupport;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AccountSettingActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AreaActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.FollowedPersonActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LoginPhoneActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoComplemented;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoEditActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoEditSecondActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonTagActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TopicActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.librarys.imagegroupview.UserCameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Runs before every test, so each test's sign-ins and screens begin from whatever these two
     * TestSupport calls set up, not from an earlier test.
     */
    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.freshProcess();
    }

    /** Mine tab avatar -> edit every field -> save; the server keeps it and Mine shows it. */
    @Test
    public void editMyProfile() {
        // Each test signs in with its own phone number, so the backend accounts it checks never
        // overlap with another test's.
        TestSupport.signIn("15010000015");
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = mainCtl.get();
        // Robolectric's TabHost keeps no tab views: a tap on a tab is its setCurrentTab.
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // Switching to tab 4 does not show the Mine content at once, so this waits until the
        // avatar view exists before tapping it.
        TestSupport.idleUntil(() -> main.findViewById(R.id.img_avatar) != null);
        tap(main.findViewById(R.id.img_avatar));
        final PersonInfoEditActivity edit = start(main, PersonInfoEditActivity.class);

        ((EditText) edit.findViewById(R.id.person_info_name)).setText("小编");
        tap(edit.findViewById(R.id.person_info_sex));
        // The assertion on gender below shows that row 1 of the sex list is saved as "1".
        pick(1);
        // Month 4 counts from 0, so this is May and is stored as "1990-05-20".
        birthday(edit.findViewById(R.id.person_info_age), 1990, 4, 20);
        // Tapping the industry row may open nothing at first, so the tap is repeated until the
        // latest dialog is an AppCompat AlertDialog; pick(2) then takes the row that is saved as
        // "教育".
        TestSupport.idleUntil(() -> {
            tap(edit.findViewById(R.id.person_info_industry));
            return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog;
        });
        pick(2);

        tap(edit.findViewById(R.id.person_info_area));
        ShadowActivity.IntentForResult forArea = next(edit, AreaActivity.class);
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, forArea.intent).setup().get();
        // The RecyclerView lays out its rows only once the main looper has run, and getChildAt
        // returns null before that.
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((RecyclerView) area.findViewById(R.id.recycler_view)).getChildAt(5);
        // The sixth row's text is kept so the saved area can be compared with what the user
        // actually tapped.
        String picked = ((TextView) row.findViewById(R.id.text)).getText().toString();
        tap(row);
        // Robolectric never returns results on its own, so the area screen's result code and
        // intent are passed into the edit screen's onActivityResult here.
        shadowOf(edit).receiveResult(forArea.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());

        tap(edit.findViewById(R.id.person_info_label));
        ShadowActivity.IntentForResult forTags = next(edit, PersonTagActivity.class);
        final PersonTagActivity tags = Robolectric.buildActivity(PersonTagActivity.class, forTags.intent).setup().get();
        final ViewGroup suggestions = (ViewGroup) tags.findViewById(R.id.tag_view_suggestion);
        // The tag suggestions fill in after loading, so this waits for at least one chip before
        // tapping the first one, which the later assertion expects to be "自媒体".
        TestSupport.idleUntil(() -> suggestions.getChildCount() > 0);
        tap(suggestions.getChildAt(0));
        tap(tags.findViewById(R.id.btn_submit));
        // Without this hand-off, the chosen tag would never reach the edit screen and "label"
        // would be missing from the saved account.
        shadowOf(edit).receiveResult(forTags.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());

        takePhoto(edit, edit.findViewById(R.id.person_info_avatar_layout));
        // save returns whether the toolbar's save item was enabled, so this also proves that the
        // filled-in form passes the edit rules.
        assertTrue(save(edit));
        // The test waits for "label" to show up on the server copy, then reads all the other
        // fields from that same account.
        TestSupport.idleUntil(() -> TestSupport.backend().account("15010000015").has("label"));
        JsonObject saved = TestSupport.backend().account("15010000015");
        assertEquals("小编", saved.get("nickname").getAsString());
        assertEquals("1", saved.get("gender").getAsString());
        assertEquals("1990-05-20", saved.get("birthday").getAsString());
        assertEquals("教育", saved.get("industry").getAsString());
        assertEquals(picked, saved.get("area").getAsString());
        assertEquals("自媒体", saved.get("label").getAsString());
        // The avatar must be a URL under the backend's /files/ path, which shows that the taken
        // photo was uploaded and not just stored on the device.
        assertTrue(saved.get("avatar").getAsString().startsWith(TestSupport.backend().url() + "/files/"));
        TestSupport.idleUntil(() -> { // the screen closes 500 ms after the answer
            // Each round moves the main looper clock 100 ms forward, so about five rounds cover
            // the delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return edit.isFinishing();
        });
        // Pausing and resuming Main makes the Mine tab reload the account, so the new nickname
        // appears without restarting the screen.
        mainCtl.pause().resume();
        TestSupport.idleUntil(() -> TestSupport.visibleText(main).contains("小编"));
    }

    /** Publishing with no area set brings a tip whose last button opens the two-step profile. */
    @Test
    public void completeProfileWhenPrompted() {
        Account me = TestSupport.signIn("15010000016");
        // The nickname is set but no area, which is the state in which a publish comes back with a
        // tip.
        TestSupport.api("POST", "/api/v1/account/update", "{\"nickname\":\"老昵称\"}", me.token);
        // The app's local account is replaced with the server's JSON so the screens see the same
        // profile as the backend.
        AccountUtils.setCurrentAccount(new Gson().fromJson(TestSupport.backend().account("15010000016"), Account.class));
        JsonObject published = TestSupport.api("POST", "/api/v1/task/submit",
                "{\"url\":\"http://example.com/j16-article\",\"category\":\"1\",\"credit_limit\":\"20\"}", me.token);
        // The task id and the tips from the publish reply go into the intent, as the app passes
        // them after publishing.
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra(Navigator.EXTRA_ID, published.getAsJsonObject("data").get("id").getAsString())
                .putExtra(Navigator.EXTRA_TIPS, new Gson().fromJson(published.get("tips"), TipsEntity.class));
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, detailIntent).setup().get();
        // Building the detail screen with EXTRA_TIPS shows the tip at once, so it is the latest
        // dialog without any waiting.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("完善资料", ((TextView) tip.findViewById(R.id.action3)).getText().toString());
        assertEquals("资料完整的任务更容易被推客分享", ((TextView) tip.findViewById(R.id.option_text)).getText().toString());
        tap(tip.findViewById(R.id.action3));

        final PersonInfoComplemented first = start(detail, PersonInfoComplemented.class);
        // The first profile step opens with a dialog; its positive button continues, while the
        // negative one closes the step (see profilePromptRules).
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        // The next button stays disabled until name, sex, birthday and avatar are all filled in
        // below.
        assertFalse(first.findViewById(R.id.btn_first).isEnabled());
        ((EditText) first.findViewById(R.id.person_info_name)).setText("新昵称");
        tap(first.findViewById(R.id.person_info_sex));
        pick(2);
        // Month 0 is January, so this is stored as "1988-01-02".
        birthday(first.findViewById(R.id.person_info_age), 1988, 0, 2);
        takePhoto(first, first.findViewById(R.id.person_info_avatar));
        tap(first.findViewById(R.id.btn_first));
        final PersonInfoEditSecondActivity second = start(first, PersonInfoEditSecondActivity.class);
        TestSupport.idleUntil(() -> {
            tap(second.findViewById(R.id.person_info_industry));
            return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog;
        });
        // Row 1 of the industry list is the one the assertion below expects as "金融".
        pick(1);
        ((SeparateListItemEdit) second.findViewById(R.id.person_info_company)).getText2().setText("帮推科技");
        ((SeparateListItemEdit) second.findViewById(R.id.person_info_career)).getText2().setText("编辑");
        tap(second.findViewById(R.id.person_info_area));
        ShadowActivity.IntentForResult forArea = next(second, AreaActivity.class);
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, forArea.intent).setup().get();
        // The area is chosen in four levels: row 1 of the list, then three list dialogs with rows
        // 1, 0 and 1, which the backend stores as "中国 浙江 杭州 滨江区".
        tap(((RecyclerView) area.findViewById(R.id.recycler_view)).getChildAt(1));
        pick(1);
        pick(0);
        pick(1);
        shadowOf(second).receiveResult(forArea.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        // Even with everything else filled in, the second step stays disabled until the official
        // account field has text.
        assertFalse(second.findViewById(R.id.btn_second).isEnabled());
        ((SeparateListItemEdit) second.findViewById(R.id.person_info_officeaccount)).getText2().setText("帮推号");
        tap(second.findViewById(R.id.btn_second));
        // Finishing the second step must start Main; next waits for that start, and the asserts
        // that follow check what it saved.
        next(second, MainActivity.class);

        JsonObject saved = TestSupport.backend().account("15010000016");
        assertEquals("新昵称", saved.get("nickname").getAsString());
        assertEquals("2", saved.get("gender").getAsString());
        assertEquals("1988-01-02", saved.get("birthday").getAsString());
        assertTrue(saved.has("avatar"));
        assertEquals("金融", saved.get("industry").getAsString());
        assertEquals("中国 浙江 杭州 滨江区", saved.get("area").getAsString());
        assertEquals("帮推号", saved.get("wechat_public_account").getAsString());
    }

    /** Mine -> account settings -> followed topics; the choice is saved and shown next time. */
    @Test
    public void chooseFollowedTopics() {
        TestSupport.signIn("15010000017");
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = mainCtl.get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // Round 0 chooses and submits the topics; round 1 opens the same screens again and only
        // checks that the saved choice comes back selected.
        for (int round = 0; round < 2; round++) {
            TestSupport.idleUntil(() -> main.findViewById(R.id.item_account_setting) != null);
            tap(main.findViewById(R.id.item_account_setting));
            AccountSettingActivity settings = start(main, AccountSettingActivity.class);
            tap(settings.findViewById(R.id.item_follow_topic));
            final TopicActivity topics = start(settings, TopicActivity.class);
            final ViewGroup tags = (ViewGroup) topics.findViewById(R.id.tag_view_normal);
            // The topic chips are loaded after the screen opens, so the test waits until the "财经"
            // chip exists.
            TestSupport.idleUntil(() -> chip(tags, "财经") != null);
            if (round == 1) {
                assertTrue(chip(tags, "美食").isSelected() && chip(tags, "财经").isSelected() && !chip(tags, "科技").isSelected());
                break;
            }
            assertFalse(topics.findViewById(R.id.btn_submit).isEnabled());
            // Tapping "科技" twice selects it and then clears it, so submit must go back to
            // disabled: the button follows the current selection, not whether anything was ever
            // tapped.
            tap(chip(tags, "科技"));
            tap(chip(tags, "科技"));
            assertFalse(topics.findViewById(R.id.btn_submit).isEnabled());
            tap(chip(tags, "美食"));
            tap(chip(tags, "财经"));
            tap(topics.findViewById(R.id.btn_submit));
            TestSupport.idleUntil(topics::isFinishing);
            // Only the two topics still selected are stored, joined by a comma in this order.
            assertEquals("美食,财经", TestSupport.backend().account("15010000017").get("topic").getAsString());
            mainCtl.pause().resume();
            TestSupport.idleUntil(() -> AccountUtils.getCurrentAccount().topic != null); // Mine reloads the account
        }
    }

    /** A task's publisher, from the task detail header: profile, follow, unfollow, their tasks. */
    @Test
    public void viewFollowAndUnfollowPublisher() {
        Account author = TestSupport.signIn("15010000180");
        // The author's profile gets a nickname, an area and two labels, which the profile screen
        // must show later.
        TestSupport.api("POST", "/api/v1/account/update", "{\"nickname\":\"作者B\",\"area\":\"中国 北京\",\"label\":\"自媒体,营销\"}", author.token);
        String taskId = TestSupport.api("POST", "/api/v1/task/submit",
                "{\"url\":\"http://example.com/j18-story\",\"category\":\"1\",\"credit_limit\":\"20\"}", author.token)
                .getAsJsonObject("data").get("id").getAsString();
        // From here on the screens act for this second account, as the follow checks made with
        // me.token show.
        Account me = TestSupport.signIn("15010000181");
        final TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TaskDetailActivity.class).putExtra(Navigator.EXTRA_ID, taskId)).setup().get();
        // The header loads with the task, so the publisher's name is awaited before tapping it.
        TestSupport.idleUntil(() -> TestSupport.visibleText(detail).contains("作者B"));
        tap(detail.findViewById(R.id.tv_username));
        final PersonInfoActivity person = start(detail, PersonInfoActivity.class);
        final TextView follow = (TextView) person.findViewById(R.id.follow);
        // The follow button only becomes visible once the profile has loaded, so its visibility is
        // the signal that the text below is ready to read.
        TestSupport.idleUntil(() -> follow.getVisibility() == View.VISIBLE);
        String seen = TestSupport.visibleText(person);
        assertTrue(seen, seen.contains("作者B") && seen.contains("中国 北京") && seen.contains("营销"));
        assertEquals("关注", follow.getText().toString());
        tap(follow);
        TestSupport.idleUntil(() -> "已关注".equals(follow.getText().toString()));
        // After following, the first entry of my follows list on the server must be the author's
        // id.
        assertEquals(author.id, TestSupport.api("GET", "/api/v1/userfollows", null, me.token)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
        tap(follow);
        // Unfollowing asks for confirmation; only the positive button goes through with it, and
        // the follows list then has to be empty.
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        TestSupport.idleUntil(() -> "关注".equals(follow.getText().toString()));
        assertEquals(0, TestSupport.api("GET", "/api/v1/userfollows", null, me.token).getAsJsonArray("data").size());

        tap(person.findViewById(R.id.item_his_task));
        final PersonTaskActivity tasks = start(person, PersonTaskActivity.class);
        // The publisher's task list loads on its own, so this waits until the author's task is
        // shown.
        TestSupport.idleUntil(() -> TestSupport.visibleText(tasks).contains("j18 story"));
        assertTrue(TestSupport.visibleText(tasks).contains("作者B的任务"));
    }

    /** Mine -> the users I follow; a row opens that user's profile, marked as followed. */
    @Test
    public void seeUsersIFollow() {
        Account a = TestSupport.signIn("15010000191");
        TestSupport.api("POST", "/api/v1/account/update", "{\"nickname\":\"关注甲\"}", a.token);
        Account b = TestSupport.signIn("15010000192");
        TestSupport.api("POST", "/api/v1/account/update", "{\"nickname\":\"关注乙\"}", b.token);
        Account me = TestSupport.signIn("15010000190");
        // Following is set up directly through the API, a first and then b, which is the order the
        // list is expected to show.
        TestSupport.api("POST", "/api/v1/userfollows?user_id=" + a.id, null, me.token);
        TestSupport.api("POST", "/api/v1/userfollows?user_id=" + b.id, null, me.token);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        TestSupport.idleUntil(() -> main.findViewById(R.id.item_follow_person) != null);
        tap(main.findViewById(R.id.item_follow_person));
        final FollowedPersonActivity followed = start(main, FollowedPersonActivity.class);
        final RecyclerView rows = (RecyclerView) followed.findViewById(R.id.recycler_view);
        // Exactly two rows are awaited, one for each user followed above.
        TestSupport.idleUntil(() -> rows.getChildCount() == 2);
        String seen = TestSupport.visibleText(followed);
        // The first name must appear and must come before the second in the screen's text.
        assertTrue(seen, seen.indexOf("关注甲") >= 0 && seen.indexOf("关注甲") < seen.indexOf("关注乙"));
        // Row index 1 is the second followed user, whose profile must show "关注乙" and the followed
        // state.
        tap(rows.getChildAt(1));
        final PersonInfoActivity person = start(followed, PersonInfoActivity.class);
        TestSupport.idleUntil(() -> "已关注".equals(((TextView) person.findViewById(R.id.follow)).getText().toString()));
        assertTrue(TestSupport.visibleText(person).contains("关注乙"));
    }

    // ---- rules and error paths the jobs rest on ----

    /** Profile edit: once edited, save needs nickname and birthday; a backed-out picker changes nothing; an
     * expired session (401) signs the user out and saves nothing. */
    @Test
    public void editRulesAndExpiredSession() {
        TestSupport.signIn("15010000150");
        final PersonInfoEditActivity edit = Robolectric.buildActivity(PersonInfoEditActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonInfoEditActivity.class).putExtra(Navigator.EXTRA_OBJECT, AccountUtils.getCurrentAccount())).setup().get();
        EditText name = (EditText) edit.findViewById(R.id.person_info_name);
        name.setText("规则");
        // Only the nickname is filled in here and the birthday is still empty, so the save item
        // must be disabled.
        assertFalse(save(edit));
        tap(edit.findViewById(R.id.person_info_area));
        ShadowActivity.IntentForResult forArea = next(edit, AreaActivity.class);
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, forArea.intent).setup().get();
        // Leaving the area screen with back returns without a picked area, and the area row must
        // stay empty.
        area.onBackPressed();
        shadowOf(edit).receiveResult(forArea.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("", ((SeparateListItem) edit.findViewById(R.id.person_info_area)).getText2().getText().toString());
        birthday(edit.findViewById(R.id.person_info_age), 1995, 6, 1);
        // With the birthday set, clearing the name is enough to disable save again, so both fields
        // are required.
        name.setText("");
        assertFalse(save(edit));
        name.setText("规则");

        // A token the backend rejects makes the save answer 401; the test then expects a sign-out,
        // no stored nickname, and the edit screen still open.
        AccountUtils.getCurrentAccount().token = "expired";
        assertTrue(save(edit));
        TestSupport.idleUntil(() -> !AccountUtils.isLoggedIn());
        assertFalse(TestSupport.backend().account("15010000150").has("nickname"));
        assertFalse(edit.isFinishing());
    }

    /** The prompt: only a publisher with no area gets the tip, and its last button opens the
     * profile steps only while the area is missing; "lazy" closes the first step. */
    @Test
    public void profilePromptRules() {
        Account me = TestSupport.signIn("15010000160");
        String task = "{\"url\":\"http://example.com/j16-rule\",\"category\":\"1\",\"credit_limit\":\"20\"}";
        // The first publish, made while no area is set, must return tips.
        JsonObject tips = TestSupport.api("POST", "/api/v1/task/submit", task, me.token).getAsJsonObject("tips");
        assertNotNull(tips);
        JsonObject after = TestSupport.api("POST", "/api/v1/account/update", "{\"area\":\"美国\"}", me.token);
        // Once an area is set, the same publish returns no tips at all.
        assertFalse(TestSupport.api("POST", "/api/v1/task/submit", task, me.token).has("tips"));
        // The local account gets the area too, because the tip's button checks the app's own
        // account, not the server's.
        AccountUtils.setCurrentAccount(new Gson().fromJson(after.get("data"), Account.class));
        // The detail screen still receives the old tips, so the tip appears even though the area
        // is now set.
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TaskDetailActivity.class).putExtra(Navigator.EXTRA_ID, TestSupport.backend().tasks().get(0).getAsJsonObject().get("id").getAsString())
                .putExtra(Navigator.EXTRA_TIPS, new Gson().fromJson(tips, TipsEntity.class))).setup().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.action3));
        // Every start the tap recorded is taken off the list, and none of them may be the first
        // profile step.
        for (ShadowActivity.IntentForResult n; (n = shadowOf(detail).getNextStartedActivityForResult()) != null; ) {
            assertFalse(n.intent.getComponent() != null && PersonInfoComplemented.class.getName().equals(n.intent.getComponent().getClassName()));
        }

        PersonInfoComplemented first = Robolectric.buildActivity(PersonInfoComplemented.class).setup().get();
        // The negative button is the "lazy" choice, and it must close the first step right away.
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE));
        assertTrue(first.isFinishing());
    }

    /** People: no follow button on my own profile; a cancelled unfollow keeps the follow; signed
     * out, follow leads to sign-in; with nobody followed the list says so. */
    @Test
    public void followRules() {
        Account other = TestSupport.signIn("15010000185");
        final Account me = TestSupport.signIn("15010000186");
        TestSupport.api("POST", "/api/v1/account/update", "{\"nickname\":\"本人\"}", me.token);
        final PersonInfoActivity mine = person(me.id);
        TestSupport.idleUntil(() -> TestSupport.visibleText(mine).contains("本人"));
        // On my own profile the follow button must not be visible, whether hidden or gone.
        assertNotEquals(View.VISIBLE, mine.findViewById(R.id.follow).getVisibility());

        FollowedPersonActivity followed = Robolectric.buildActivity(FollowedPersonActivity.class).setup().get();
        // With nobody followed yet, the followed list shows its empty-state text.
        TestSupport.idleUntil(() -> TestSupport.visibleText(followed).contains("还没有关注任何人"));

        TestSupport.api("POST", "/api/v1/userfollows?user_id=" + other.id, null, me.token);
        final PersonInfoActivity his = person(other.id);
        final TextView follow = (TextView) his.findViewById(R.id.follow);
        TestSupport.idleUntil(() -> "已关注".equals(follow.getText().toString()));
        tap(follow);
        // Cancelling the unfollow dialog must leave both the button text and the server's single
        // follow unchanged.
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE));
        assertEquals("已关注", follow.getText().toString());
        assertEquals(1, TestSupport.api("GET", "/api/v1/userfollows", null, me.token).getAsJsonArray("data").size());

        // After sign-out the profile still shows the follow button, but tapping it must start the
        // phone sign-in screen.
        AccountUtils.logout();
        final PersonInfoActivity signedOut = person(other.id);
        final TextView follow2 = (TextView) signedOut.findViewById(R.id.follow);
        TestSupport.idleUntil(() -> follow2.getVisibility() == View.VISIBLE);
        tap(follow2);
        next(signedOut, LoginPhoneActivity.class);
    }

    /**
     * Opens the profile screen for the given user id, as the app's intents do.
     */
    static PersonInfoActivity person(String id) {
        return Robolectric.buildActivity(PersonInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonInfoActivity.class).putExtra(Navigator.EXTRA_ID, id)).setup().get();
    }

    /** Starts the activity the last click started, as Android would. */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        // setup() runs the new screen through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(type, next(from, type).intent).setup().get();
    }

    /** Waits for the next start of that screen (Robolectric keeps one list for all screens). */
    static ShadowActivity.IntentForResult next(final Activity from, final Class<?> type) {
        // The lambda can only capture effectively final locals, so the match is passed out through
        // a one-slot array.
        final ShadowActivity.IntentForResult[] found = {null};
        TestSupport.idleUntil(() -> {
            // Each entry that is read is removed from the shadow's list, so starts of other
            // screens before the match are dropped and later calls will not see them.
            for (ShadowActivity.IntentForResult n; (n = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                // Only explicit intents have a component; implicit ones are skipped, and a match
                // needs the exact class name.
                if (n.intent.getComponent() != null && type.getName().equals(n.intent.getComponent().getClassName())) {
                    found[0] = n;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The chip of a tag view with that text, or null. */
    static View chip(ViewGroup tags, String text) {
        // Only direct children are checked, and only TextViews whose text is exactly equal; the
        // first match wins.
        for (int i = 0; i < tags.getChildCount(); i++) {
            View v = tags.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        }
        return null;
    }

    /** Takes a photo with the camera screen from the avatar's get-image dialog. */
    static void takePhoto(Activity host, View avatar) {
        // The external storage state is set to mounted before the tap, so code that reads it sees
        // a usable camera path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(avatar);
        // Row 0 of the get-image dialog is the choice that leads to the camera screen awaited
        // next.
        pick(0);
        ShadowActivity.IntentForResult forPhoto = next(host, UserCameraActivity.class);
        UserCameraActivity camera = Robolectric.buildActivity(UserCameraActivity.class, forPhoto.intent).setup().get();
        // button1 on the camera screen takes the picture, which sets the result handed back just
        // below.
        tap(camera.findViewById(android.R.id.button1));
        shadowOf(host).receiveResult(forPhoto.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Sets a date in the birthday row's picker dialog (month from 0, as the picker counts). */
    static void birthday(View row, int year, int month, int day) {
        tap(row);
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(year, month, day);
        tap(date.findViewById(R.id.btn_submit));
    }

    /** Taps a view once the main looper is idle (ButterKnife drops taps until it ran after the last). */
    static void tap(View v) {
        // Idling first lets pending work finish so the click is not dropped; idling after runs
        // what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only if a click listener ran, so a view with no listener fails
        // the test here.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the list dialog on top. */
    static void pick(int row) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Both AppCompat and framework AlertDialogs are handled; any other kind of dialog on top
        // throws a ClassCastException here.
        ListView list = d instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) d).getListView()
                : ((android.app.AlertDialog) d).getListView();
        // A fresh row view is built from the adapter rather than taken from the list, and the row
        // index is used as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the toolbar's save item when it is enabled; says whether it was. */
    static boolean save(Activity a) {
        android.view.Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        // The enabled state is read before the action, so the return value tells callers whether
        // save was allowed.
        boolean enabled = menu.findItem(R.id.action_save).isEnabled();
        menu.performIdentifierAction(R.id.action_save, 0);
        return enabled;
    }
}
