/*
 * Exercises the message center, settings screens, tips and promotions, code scanning and push
 * handling against the test backend. Each test signs in through TestSupport, drives real
 * activities with Robolectric and checks both the screen and what the backend stored or counts,
 * through call() and the backend's records. Activities the app starts are not launched by
 * Robolectric. started() drains the recorded starts into the static sStarted list oldest first,
 * then hands out the first one matching a class name or a link, and leaves the rest for later
 * checks. next() builds and sets up the matched activity. sStarted is emptied before each test, so
 * a start left unchecked by one test cannot satisfy another.
 */
package com.loopeer.android.apps.bangtuike4android.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.TestSupport;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.service.PopupService;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AboutActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AppStateActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.CommentActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.FeedBackActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.FriendInvitedActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MessageCenterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MyCreditsActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.NotifActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PopupActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PopupWebViewActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.RegisterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.RuleDescriptionActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ScanQrCodeActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.SettingsActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TeamworkGuideActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.UserAgreementActivity;
import com.loopeer.android.apps.bangtuike4android.ui.widget.OptionItem;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithTipTabLayout;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.PushUtils;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.meiqia.meiqiasdk.util.MQChatStandInActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xys.libzxing.zxing.activity.CaptureActivity;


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

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
    @Before
    public void setUp() {
        TestSupport.backend();
        // sStarted is static; clearing it here keeps starts left over from the previous test from
        // being matched by this one.
        sStarted.clear();
        TestSupport.freshProcess();
    }

    /** Mine, messages: system, comment and like notices, tab dots, marks read. */
    @Test
    public void readMessages() {
        Account other = TestSupport.signIn("19010000482");
        // The replying account signs in first and this one last, so this account is the current
        // user when the main screen is built.
        Account me = TestSupport.signIn("19010000481");
        String task = call(other, "POST", "/api/v1/task/submit", "{\"url\":\"https://news.example.com/notices.html\",\"credit_limit\":20,\"category\":\"1\"}")
                .getAsJsonObject("data").get("id").getAsString();
        String cid = call(me, "POST", "/api/v1/comment/submit", "task_id=" + task + "&content=mine")
                .getAsJsonObject("data").get("id").getAsString();
        // A reply with parent_id set to my comment, plus a like of it, gives this account a
        // comment notice and a like notice to read.
        call(other, "POST", "/api/v1/comment/submit", "task_id=" + task + "&content=reply-to-you&parent_id=" + cid);
        call(other, "POST", "/api/v1/comment/like", "comment_id=" + cid + "&operator=1");

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 4 is the mine tab, which holds the message entry and its badge.
        main.mTabHost.setCurrentTab(4);
        TestSupport.idleUntil(() -> main.findViewById(R.id.item_message) != null);
        final TextView badge = (TextView) main.findViewById(R.id.item_message).findViewById(R.id.text_notif);
        // The badge must show 3, the unread total across the notice types, before the center is
        // opened.
        TestSupport.idleUntil(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()));
        main.findViewById(R.id.item_message).performClick();
        // The controller is kept so the center can be paused at the end and the badge checked once
        // the main screen has it back.
        ActivityController<MessageCenterActivity> controller = next(MessageCenterActivity.class);
        final MessageCenterActivity center = controller.get();
        TestSupport.idleUntil(() -> TestSupport.visibleText(center).contains("欢迎加入")
                && TestSupport.visibleText(center).contains("reply-to-you"));
        final WithTipTabLayout tabs = (WithTipTabLayout) center.findViewById(R.id.tabs);
        // Opening the center shows the system tab, so its server count drops to 0 while the
        // comment and like tabs still show their dots.
        TestSupport.idleUntil(() -> dot(tabs, 1) && dot(tabs, 2) && unread(me, "system") == 0);
        tabs.getTabAt(2).select();
        TestSupport.idleUntil(() -> !dot(tabs, 2) && unread(me, "like") == 0
                && TestSupport.visibleText(center).contains("赞了你的评论"));
        tabs.getTabAt(1).select();
        // Clicking the reply row must mark the comment notices read on the server and open the
        // comments screen.
        row(center, "reply-to-you").performClick();
        TestSupport.idleUntil(() -> unread(me, "comment") == 0);
        nextIntent(CommentActivity.class);
        // The system tab's dot is cleared when it is viewed (its own unread answer may land after
        // its list first cleared it, so it is checked once the user comes back to it).
        tabs.getTabAt(0).select();
        TestSupport.idleUntil(() -> !dot(tabs, 0));
        // A system notice row leads to the credits screen.
        click(row(center, "欢迎加入"));
        nextIntent(MyCreditsActivity.class);
        controller.pause();
        TestSupport.idleUntil(() -> badge.getVisibility() == View.GONE);
    }

    /** Settings, message alerts: the server's switches shown, one flipped and all sent. */
    @Test
    public void setNotificationPreferences() {
        Account me = TestSupport.signIn("19010000491");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.item_message_alert).performClick();
        final NotifActivity notif = next(NotifActivity.class).get();
        // The comment switch starts on and the email switch off, as the backend's settings for a
        // new account have them.
        TestSupport.idleUntil(() -> ((OptionItem) notif.findViewById(R.id.item_comment)).isChecked());
        assertFalse(((OptionItem) notif.findViewById(R.id.item_email)).isChecked());
        notif.findViewById(R.id.item_email).performClick();
        TestSupport.idleUntil(() -> "1".equals(notif(me, "email")));
        // click() idles first, so this second tap is not swallowed as a repeat of the email tap
        // above.
        click(notif.findViewById(R.id.item_like));
        TestSupport.idleUntil(() -> "0".equals(notif(me, "like")));
        // The comment and wechat values are unchanged after the email and like flips, which shows
        // each change sends all switches, not only the flipped one.
        assertEquals("1", notif(me, "comment"));
        assertEquals("0", notif(me, "wechat"));
    }

    /** Settings, rules and help: the questions, an answer unfolds, its button opens the chat. */
    @Test
    public void readRulesAndFaq() {
        TestSupport.signIn("19010000501");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.item_rules_help).performClick();
        RuleDescriptionActivity rules = next(RuleDescriptionActivity.class).get();
        String answer = rules.getString(R.string.answer17);
        // The answer text stays hidden until its question is tapped.
        assertFalse(TestSupport.visibleText(rules).contains(answer));
        find(rules.getWindow().getDecorView(), rules.getString(R.string.question17)).performClick();
        assertTrue(TestSupport.visibleText(rules).contains(answer));
        rules.findViewById(R.id.button).performClick();
        assertTrue(TestSupport.visibleText(next(MQChatStandInActivity.class).get()).contains("在线客服"));
    }

    /** Main, service tab: the chat opens with the client id bound on the server. */
    @Test
    public void chatWithCustomerService() {
        TestSupport.signIn("19010000511");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app saves the chat client id in preferences once the server has bound it; the test
        // waits for that before comparing it with the backend's value.
        TestSupport.idleUntil(() -> PrefUtils.getMeiQiaClienId(main) != null);
        String id = TestSupport.backend().account("19010000511").get("meiqia_client_id").getAsString();
        // The read posts made so far are counted, so the wait below needs a new one caused by
        // opening the service tab.
        final int reads = Collections.frequency(TestSupport.backend().requests(), "POST /api/v1/message/read");
        main.mTabHost.setCurrentTab(3);
        assertTrue(TestSupport.visibleText(next(MQChatStandInActivity.class).get()).contains(id));
        TestSupport.idleUntil(() -> Collections.frequency(TestSupport.backend().requests(), "POST /api/v1/message/read") > reads);
    }

    /** A tip of the server shown on the next tab change, its button followed and reported;
     * the promotion shown once and its image followed. */
    @Test
    public void tipsAndPromotions() {
        TestSupport.signIn("19010000521");
        Application app = RuntimeEnvironment.getApplication();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building the main screen must start the popup service. Robolectric only records that
        // start, so the service is created here by hand from that intent.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PopupService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PopupService.class, service).create();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // A simulated network fix is fed to the service, which must arrive before the tip can be
        // fetched.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The tip shows on a tab change, so the loop keeps switching tabs until a dialog is up.
        TestSupport.idleUntil(() -> {
            main.mTabHost.setCurrentTab(1);
            main.mTabHost.setCurrentTab(0);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        assertEquals("发布后可在「我的任务」查看阅读和分享数据",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.option_text)).getText().toString());
        // Counting the tip records first makes the wait below need a new record for this button,
        // not an older one.
        final int before = TestSupport.backend().records("tips").size();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去发布").performClick();
        TestSupport.idleUntil(() -> TestSupport.backend().records("tips").size() > before);
        JsonObject tip = last("tips");
        assertEquals("welcome_publish", tip.get("slug").getAsString());
        // Action 1 is what the backend records for the tip's first button.
        assertEquals("1", tip.get("action").getAsString());
        // Following the tip returns to the main screen with the highlight extra set.
        Intent push = nextIntent(MainActivity.class);
        assertTrue(push.getBooleanExtra(Navigator.EXTRA_HIGHTLIGHT, false));

        // The promotion screen was also started. started() matches by class, so it can be taken
        // after the later main start.
        PopupActivity popup = next(PopupActivity.class).get();
        ((ViewGroup) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(TestSupport.backend().url() + "/pages/promotion",
                nextIntent(PopupWebViewActivity.class).getStringExtra(Navigator.EXTRA_WEBVIEW_URL));
    }

    /** Settings, invite friends: my code shown and copied, the QR card saved for sharing. */
    @Test
    public void inviteFriends() {
        Account me = TestSupport.signIn("19010000531");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.item_invited_friend).performClick();
        final FriendInvitedActivity invite = next(FriendInvitedActivity.class).get();
        final TextView code = (TextView) invite.findViewById(R.id.tv_invited_code);
        // The invite code is BTK followed by the account id, for example BTK42 for id 42.
        TestSupport.idleUntil(() -> ("BTK" + me.id).equals(code.getText().toString()));
        code.performClick();
        find(invite.getWindow().getDecorView(), invite.getString(R.string.copy)).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("BTK" + me.id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(invite.findViewById(R.id.btn_submit));
        // File.length() is 0 for a missing file, so a positive length proves the card was written.
        File card = new File(StorageUtils.getExternalStorageDirectory(invite), "好友送你一万次曝光机会.png");
        assertTrue(card.length() > 0);

        // A card image that the server gives is fetched and shared in place of the drawn one.
        JsonElement image = TestSupport.backend().setting("invite_share_image", "/static/invite.png");
        try {
            // The card from the drawn image is removed first, so a new non-empty file can only
            // come from the fetched image.
            card.delete();
            final FriendInvitedActivity served = Robolectric.buildActivity(FriendInvitedActivity.class).setup().get();
            TestSupport.idleUntil(() -> {
                // The image fetch is asynchronous, so the save is tapped again on each poll until
                // a file appears.
                served.findViewById(R.id.btn_submit).performClick();
                return card.length() > 0;
            });
        } finally {
            TestSupport.backend().setting("invite_share_image", image);
        }
    }

    /** Settings: feedback sent, about with its app page, the guide and the user agreement. */
    @Test
    public void settingsHub() {
        TestSupport.signIn("19010000541");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.item_recommend_feedback).performClick();
        final FeedBackActivity feedback = next(FeedBackActivity.class).get();
        ((EditText) feedback.findViewById(R.id.edit_feedback_content)).setText("more tasks please");
        shadowOf(feedback).clickMenuItem(R.id.action_submit);
        TestSupport.idleUntil(feedback::isFinishing);
        JsonObject sent = last("feedback");
        assertEquals("more tasks please", sent.get("content").getAsString());
        // The contact sent is the signed-in phone number.
        assertEquals("19010000541", sent.get("contact").getAsString());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.item_about_us));
        AboutActivity about = next(AboutActivity.class).get();
        assertTrue(TestSupport.visibleText(about).contains("帮推客v"));
        // The QR code is saved; a save that cannot write says why.
        File qr = new File(StorageUtils.getExternalStorageDirectory(about), "QRCode.PNG");
        about.findViewById(R.id.img_app_qrcode).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> qr.length() > 0);
        // Putting a directory where the file was makes the next save fail, and the toast that
        // follows must name the file.
        assertTrue(qr.delete() && qr.mkdir());
        about.findViewById(R.id.img_app_qrcode).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast().contains("QRCode.PNG"));
        // The directory is empty, so delete() removes it and leaves the storage as it was.
        qr.delete();
        about.findViewById(R.id.tv_app_state).performClick();
        assertTrue(TestSupport.visibleText(next(AppStateActivity.class).get()).contains("帮推客团队"));
        click(settings.findViewById(R.id.item_cooperate_guidelines));
        assertTrue(TestSupport.visibleText(next(TeamworkGuideActivity.class).get()).contains("合作指南"));
        click(settings.findViewById(R.id.item_user_agreement));
        assertTrue(TestSupport.visibleText(next(UserAgreementActivity.class).get()).contains("用户协议"));
    }

    /** Mine, scan: the scanner's code of the web page, sign-in there confirmed. */
    @Test
    public void scanToConfirmWebLogin() {
        TestSupport.signIn("19010000551");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(4);
        TestSupport.idleUntil(() -> main.findViewById(R.id.item_scan) != null && main.findViewById(R.id.item_scan).isShown());
        main.findViewById(R.id.item_scan).performClick();
        // A code holding the backend's confirm URL and a qr_token must lead to the confirmation
        // screen.
        scan(main, "{\"url\":\"" + TestSupport.backend().url() + "/sites/accounts/confirmed\",\"qr_token\":\"qr551\"}");
        ScanQrCodeActivity confirm = next(ScanQrCodeActivity.class).get();
        find(confirm.getWindow().getDecorView(), "确认登录").performClick();
        TestSupport.idleUntil(confirm::isFinishing);
        JsonObject rec = last("qrlogin");
        assertEquals("qr551", rec.get("qr_token").getAsString());
        // The backend records which account confirmed, and it must be the scanning account's id.
        assertEquals(TestSupport.backend().account("19010000551").get("id").getAsString(), rec.get("user").getAsString());
        assertEquals("网页登录已确认", ShadowToast.getTextOfLatestToast());
    }

    /** A clicked push of a comment opens the app, marks it read and shows the comments tab. */
    @Test
    public void openPushNotification() {
        Account me = TestSupport.signIn("19010000561");
        // The other account comments on my task, so a comment notice is waiting for me.
        Account other = TestSupport.signIn("19010000562");
        String task = call(me, "POST", "/api/v1/task/submit", "{\"url\":\"https://news.example.com/push.html\",\"credit_limit\":20,\"category\":\"1\"}")
                .getAsJsonObject("data").get("id").getAsString();
        call(other, "POST", "/api/v1/comment/submit", "task_id=" + task + "&content=pushed");
        // Signing in again makes my account current, since the other one signed in last.
        TestSupport.signIn("19010000561");
        // The newest comment notice's id is what the push payload carries.
        String mid = call(me, "GET", "/api/v1/account/notices?type=comment", null)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Message type 2 with a message id must open the app, mark that notice read and show the
        // comments tab.
        push("{\"message_type\":\"2\",\"message_id\":\"" + mid + "\"}");
        Intent main = nextIntent(MainActivity.class);
        assertTrue(main.getBooleanExtra(Navigator.EXTRA_FROM_NOTIFICATION, false));
        ActivityController<MessageCenterActivity> controller = next(MessageCenterActivity.class);
        MessageCenterActivity center = controller.get();
        // Page index 1 of the center is the comments tab.
        assertEquals(1, ((ViewPager) center.findViewById(R.id.viewpager)).getCurrentItem());
        TestSupport.idleUntil(() -> unread(me, "comment") == 0 && TestSupport.visibleText(center).contains("pushed"));
        // Turned, the screen is made again with its tabs.
        MessageCenterActivity again = controller.recreate().get();
        TestSupport.idleUntil(() -> TestSupport.visibleText(again).contains("pushed"));
    }

    // ---- rules and error paths ----

    /** A dismissed tip reports its second button and comes no more; a promotion shows once. */
    @Test
    public void tipDismissedAndPromotionOnce() {
        TestSupport.signIn("19010000522");
        Application app = RuntimeEnvironment.getApplication();
        // Location on, as on a phone that gets a fix (off, the start is also reported at once).
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robolectric.buildService(PopupService.class, shadowOf(app).getNextStartedService()).create();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(new Location(LocationManager.NETWORK_PROVIDER));
        TestSupport.idleUntil(() -> {
            main.mTabHost.setCurrentTab(1);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "以后再说").performClick();
        // Action 2 is the record for the tip's second button.
        TestSupport.idleUntil(() -> TestSupport.backend().records("tips").toString().contains("\"action\":\"2\""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Dismissing the tip does not stop the promotion; it must be started this first time.
        nextIntent(PopupActivity.class);

        // Heartbeat records and promotion requests are counted, so the waits below need fresh ones
        // from the second main screen.
        int beats = TestSupport.backend().records("heartbeat").size();
        final int promotions = Collections.frequency(TestSupport.backend().requests(), "GET /api/v1/system/promotion");
        final MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(new Location(LocationManager.NETWORK_PROVIDER));
        TestSupport.idleUntil(() -> TestSupport.backend().records("heartbeat").size() > beats
                && Collections.frequency(TestSupport.backend().requests(), "GET /api/v1/system/promotion") > promotions);
        // A half-second wall-clock wait gives any late answer time to land before the checks that
        // nothing new appears.
        final long until = System.currentTimeMillis() + 500;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > until);
        again.mTabHost.setCurrentTab(1);
        TestSupport.idleUntil(() -> true);
        // The latest dialog may still be the dismissed one, so the check is that no dialog is
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The promotion has already been shown once, so no second PopupActivity start may be
        // recorded.
        assertNull(started(PopupActivity.class));
    }

    /** Scanned codes: unreadable text refused, an in-app link opened, a cancelled web sign-in not sent. */
    @Test
    public void scanResults() {
        TestSupport.signIn("19010000552");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(4);
        TestSupport.idleUntil(() -> main.findViewById(R.id.item_scan) != null && main.findViewById(R.id.item_scan).isShown());
        main.findViewById(R.id.item_scan).performClick();
        // Plain text that is not a code gets the invalid-code toast.
        scan(main, "not a code");
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.item_scan));
        scan(main, "{\"url\":\"BTK://mine\"}");
        // An in-app link is started as a view intent with no component, so it is matched by its
        // data string.
        assertEquals(Intent.ACTION_VIEW, nextIntent("BTK://mine").getAction());
        // a code of the right kind but without a link is as invalid as one that isn't a code
        int toasts = ShadowToast.shownToastCount();
        click(main.findViewById(R.id.item_scan));
        scan(main, "{\"qr_token\":\"qr552\"}");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.item_scan));
        scan(main, "{\"url\":\"" + TestSupport.backend().url() + "/sites/accounts/confirmed\",\"qr_token\":\"qr552\"}");
        ScanQrCodeActivity confirm = next(ScanQrCodeActivity.class).get();
        find(confirm.getWindow().getDecorView(), "取消登录").performClick();
        // Cancelling finishes the confirmation screen at once, and no qrlogin record may carry
        // this token.
        assertTrue(confirm.isFinishing());
        TestSupport.idleUntil(() -> true);
        assertFalse(TestSupport.backend().records("qrlogin").toString().contains("qr552"));
    }

    /** Pushes: registering posts the device's id; a task push opens the task, a system one the
     * system tab, an unreadable one only the app. */
    @Test
    public void pushRules() {
        TestSupport.signIn("19010000563");
        final Application app = RuntimeEnvironment.getApplication();
        MiPushClient.registerPush(app, "app", "key");
        // The device id is read from the default preferences under the push key, with a ?
        // fallback, and must appear in the backend's device token records.
        TestSupport.idleUntil(() -> TestSupport.backend().records("devicetoken").toString().contains(
                PreferenceManager.getDefaultSharedPreferences(app).getString(PushUtils.XIAOMI_SDK, "?")));
        // Type 1, sub-type 12 with a task id must open the main screen and then the task's detail.
        push("{\"message_type\":\"1\",\"message_sub_type\":\"12\",\"task_id\":\"77\"}");
        nextIntent(MainActivity.class);
        assertEquals("77", nextIntent(TaskDetailActivity.class).getStringExtra(Navigator.EXTRA_ID));
        // The same type without a task id must open the message center on the system notices.
        push("{\"message_type\":\"1\",\"message_sub_type\":\"12\"}");
        nextIntent(MainActivity.class);
        assertEquals(NoticeType.SYSTEM, nextIntent(MessageCenterActivity.class).getSerializableExtra(Navigator.EXTRA_ENUM_TYPE));
        // An unreadable payload must open only the app: two main-screen starts are taken here, and
        // neither the center nor a task detail may have been started.
        push("oops");
        nextIntent(MainActivity.class);
        nextIntent(MainActivity.class);
        assertNull(started(MessageCenterActivity.class));
        assertNull(started(TaskDetailActivity.class));
    }

    /** Logged out, Settings sends message alerts to registration; an expired sign-in is dropped
     * on the server's 401. */
    @Test
    public void signInGateAndExpiredSignIn() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Logged out, the message alert entry must lead to registration, not to the alert
        // settings.
        settings.findViewById(R.id.item_message_alert).performClick();
        nextIntent(RegisterActivity.class);
        assertNull(started(NotifActivity.class));
        Account me = TestSupport.signIn("19010000492");
        // The account keeps its real id but carries a token the backend does not accept, so the
        // alert screen's request is refused with a 401.
        me.token = "expired";
        AccountUtils.setCurrentAccount(me);
        Robolectric.buildActivity(NotifActivity.class).setup();
        TestSupport.idleUntil(() -> !AccountUtils.isLoggedIn());
    }

    /** Feedback: no text, no sending; leaving with text asks first and sends nothing. */
    @Test
    public void feedbackNeedsTextAndAsksBeforeLeaving() {
        TestSupport.signIn("19010000542");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        TestSupport.idleUntil(() -> true);
        MenuItem submit = ((Toolbar) feedback.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_submit);
        // With the text empty, the submit item is disabled.
        assertFalse(submit.isEnabled());
        ((EditText) feedback.findViewById(R.id.edit_feedback_content)).setText("draft");
        assertTrue(submit.isEnabled());
        // With text entered, back must not finish at once but ask first.
        feedback.onBackPressed();
        assertFalse(feedback.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(feedback::isFinishing);
        assertFalse(TestSupport.backend().records("feedback").toString().contains("draft"));
    }

    /** Delivers a clicked notification with this content through the push stand-in's broadcast. */
    static void push(String content) {
        // Restricting the broadcast to the app's package lets the app's push receiver handle it;
        // the content is the map's only value.
        Intent i = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        i.putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushMessage(Collections.singletonMap("xiaomi", content)));
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        // Idling lets the receiver run, so the starts it makes are recorded before the test looks
        // for them.
        TestSupport.idleUntil(() -> true);
    }

    /** Opens the scanner the activity asked for, reads this text as its code and hands the result back. */
    static void scan(Activity from, String text) {
        // The activity asked for a result, so its request is taken from the shadow and must target
        // the capture screen.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), asked.intent.getComponent().getClassName());
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, asked.intent).setup().get();
        ((EditText) camera.findViewById(android.R.id.edit)).setText(text);
        camera.findViewById(android.R.id.button1).performClick();
        // The capture screen's result code and data are handed back to the asking activity, as the
        // system would do.
        shadowOf(from).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        TestSupport.idleUntil(() -> true);
    }

    /** A tap; ButterKnife's listeners take one tap per turn of the looper. */
    static void click(View v) {
        // Idling first lets the previous tap's listener work finish, so this tap is accepted.
        TestSupport.idleUntil(() -> true);
        v.performClick();
    }

    /** The server's latest record of this kind. */
    static JsonObject last(String kind) {
        JsonArray a = TestSupport.backend().records(kind);
        // Returns the last element of the records; with no records, get(-1) throws.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    static String notif(Account me, String key) {
        // Switch values come back as the strings 0 and 1.
        return call(me, "GET", "/api/v1/account/notification", null).getAsJsonObject("data").get(key).getAsString();
    }

    static boolean dot(WithTipTabLayout tabs, int i) {
        // The dot is the second child of each tab's custom view.
        return ((ViewGroup) tabs.getTabAt(i).getCustomView()).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** The visible TextView whose text contains this, or null. */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The list row showing this text. */
    static View row(Activity a, String text) {
        View row = find(a.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    static int unread(Account me, String type) {
        // The backend's unread counts by type: system, comment, like.
        return call(me, "GET", "/api/v1/message/summary", null).getAsJsonObject("data").get(type).getAsInt();
    }

    /** Started activities not yet looked at, oldest first. */
    static final List<Intent> sStarted = new ArrayList<>();

    static Intent nextIntent(Class<?> type) {
        return nextIntent(type.getName());
    }

    static Intent nextIntent(String what) {
        // Fails the test, with the name of what was expected, when no such start was recorded.
        Intent i = started(what);
        assertNotNull("no " + what + " started", i);
        return i;
    }

    static Intent started(Class<?> type) {
        return started(type.getName());
    }

    /** The oldest started activity of this class (or with this data) not yet looked at, or null;
     * others stay for later. */
    static Intent started(String what) {
        // Idling first lets pending work record its starts before the drain.
        TestSupport.idleUntil(() -> true);
        List<Intent> latest = new ArrayList<>();
        // Robolectric hands back the newest start first, so inserting each at the front restores
        // start order: starts A then B come back as B, A and are stored as A, B.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) latest.add(0, i);
        sStarted.addAll(latest);
        for (Intent i : sStarted) {
            if (what.equals(i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString())) {
                // Removing the entry while iterating is followed at once by a return, so the loop
                // never continues over the changed list.
                sStarted.remove(i);
                return i;
            }
        }
        return null;
    }

    static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // The activity gets the very intent the app started, so its extras reach it; idling after
        // setup lets its first loads run.
        ActivityController<T> a = Robolectric.buildActivity(type, nextIntent(type)).setup();
        TestSupport.idleUntil(() -> true);
        return a;
    }

    /** A request to the backend as this account (its token), the answer as JSON. */
    static JsonObject call(Account as, String method, String path, String form) {
        // A null account sends the request without a token.
        return TestSupport.api(method, path, form, as == null ? null : as.token);
    }
}
