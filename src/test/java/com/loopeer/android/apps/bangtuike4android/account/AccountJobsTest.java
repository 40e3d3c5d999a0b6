/*
 * Drives the app's account screens under Robolectric against the shared BackendServer, checking
 * sign-in, registration, binding and password jobs end to end. Each test opens a screen the way a
 * user reaches it, types into fields and taps views through the helpers below, then follows the
 * activity the app started with next or awaitNext, which build that activity from the intent
 * Robolectric recorded. Server answers land on the main looper, so tests wait with
 * TestSupport.idleUntil and read captchas, credits and account records straight from the server.
 * Signed-in state lives in the static AccountUtils, which setUp clears through
 * TestSupport.freshProcess before every test.
 */
package com.loopeer.android.apps.bangtuike4android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.TestSupport;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.PasswordType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AccountBindActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AccountSettingActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.BindPhoneActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.BindPhoneCodeActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LocationActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LoginActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LoginPhoneActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MailBindActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MyTaskListActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MyWalletActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PasswordEditActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PasswordFindActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoEditFirstActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.RegisterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.SettingsActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.UserAgreementActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.AccountBindView;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import backend.BackendServer;

/** The sign-in, registration and credential jobs, each from the screen its user starts on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The same server serves every test and its request log only grows across the run, so tests
     * compare request counts before and after a step, and each test works with phone numbers of
     * its own.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Must come first: it sets the API URL property before the app touches ApiService, and
        // freshProcess polls this server while settling.
        server = TestSupport.backend();
        // Lets earlier tests' answers land, drops their queued activity starts, signs out and
        // resets the chat helper, event bus and tap-debounce statics.
        TestSupport.freshProcess();
        // The share stand-in keeps the device's WeChat and Weibo users in the preferences of the app it was made
        // with; a stand-in made anew reads this test's empty ones: each test gets a new user per platform.
        ReflectionHelpers.setStaticField(UMShareAPI.class, "sInstance", null);
    }

    // ---- the jobs ----

    @Test
    public void fastLoginWithPickedCountryCodeSendsNewUserToFirstProfileStep() {
        LoginPhoneActivity login = loginScreenFromMineTab();
        // The country text starts LocationActivity for a result; next builds the picker from that
        // recorded intent.
        click(login, R.id.register_country_text);
        LocationActivity location = next(LocationActivity.class);
        Intent picked = pickRow(location, "+61");
        // Separately built activities do not pass results to each other, so the picker's result is
        // handed to the login screen by hand; receiveResult matches it to the request through the
        // picker's start intent.
        shadowOf(login).receiveResult(picked, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        assertEquals("+61", text(login, R.id.register_country_text));

        type(login, R.id.login_username_et, "14010000001");
        // sendCode waits for a fresh captcha from the server, so lastCaptcha below is the code
        // just sent.
        sendCode(login, "14010000001");
        type(login, R.id.capture_edit, server.lastCaptcha("14010000001"));
        click(login, R.id.btn_submit);
        // The login answer arrives asynchronously; only once the account is stored is the first
        // profile step expected as the next started screen of a new user.
        TestSupport.idleUntil(AccountUtils::isLoggedIn);
        next(PersonInfoEditFirstActivity.class);
        // The server record holds the picked code, so "+61" travelled with the login request and
        // not only in the view.
        assertEquals("+61", server.account("14010000001").get("country").getAsString());
    }

    @Test
    public void passwordLoginOpensMainAndAnAccountWithoutPhoneBindsOne() {
        // Creates the account through the fast login, then gives it a password with its own token
        // so the password login below can succeed.
        JsonObject me = signInJson("14010000002");
        TestSupport.api("POST", "/api/v1/account/updatePassword", "password=secret6", me.get("token").getAsString());
        AccountUtils.logout();

        LoginActivity login = passwordLoginScreen();
        type(login, R.id.login_username_et, "14010000002");
        type(login, R.id.login_password_ed, "secret6");
        click(login, R.id.btn_submit);
        TestSupport.idleUntil(AccountUtils::isLoggedIn);
        next(MainActivity.class);
        // The login screen closes itself after opening the main screen.
        assertTrue(login.isFinishing());

        // An old account signed up by e-mail has no phone: it binds one on the way in.
        AccountUtils.logout();
        // The test expects the server to know this address with password oldpass1 and no phone, so
        // the app routes it to phone binding after sign-in.
        login = passwordLoginScreen();
        type(login, R.id.login_username_et, "oldhand@example.com");
        type(login, R.id.login_password_ed, "oldpass1");
        click(login, R.id.btn_submit);
        TestSupport.idleUntil(AccountUtils::isLoggedIn);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        type(bind, R.id.login_username_et, "14010000003");
        click(bind, R.id.btn_submit);
        // The code screen opens only after the server answers the bind request, so awaitNext polls
        // for its start instead of reading it at once.
        BindPhoneCodeActivity code = awaitNext(BindPhoneCodeActivity.class);
        TestSupport.idleUntil(() -> server.lastCaptcha("14010000003") != null);
        type(code, R.id.capture_edit, server.lastCaptcha("14010000003"));
        type(code, R.id.register_password_et, "newpass7");
        click(code, R.id.btn_submit);
        // Binding is done when the stored account carries the new phone; waiting on isLoggedIn
        // would pass at once, since the user is already signed in.
        TestSupport.idleUntil(() -> "14010000003".equals(AccountUtils.getCurrentAccount().phone));
        awaitNext(MainActivity.class);
        // The record now found under the new phone keeps the old account's nickname, so the phone
        // was bound to that account rather than a new one made.
        assertEquals("老推客", server.account("14010000003").get("nickname").getAsString());
    }

    @Test
    public void registerWithCodeAndInviteCodeRewardsTheInviter() {
        JsonObject inviter = signInJson("14010000004");
        AccountUtils.logout();
        // The inviter's credits before the invite; the reward is checked as a difference, since
        // credits may have changed earlier.
        double before = server.credits("14010000004");

        LoginPhoneActivity fast = loginScreenFromMineTab();
        type(fast, R.id.login_username_et, "14010000005");
        // The register link carries the typed number over to RegisterActivity, as the next
        // assertion checks.
        click(fast, R.id.login_register_login_tv);
        RegisterActivity register = next(RegisterActivity.class);
        assertEquals("14010000005", text(register, R.id.register_phone_et));
        sendCode(register, "14010000005");
        type(register, R.id.capture_edit, server.lastCaptcha("14010000005"));
        click(register, R.id.tv_terms);
        // next consumes the agreement screen's start; left in the queue, it would make
        // next(PersonInfoEditFirstActivity) below fail.
        next(UserAgreementActivity.class);
        click(register, R.id.show_invite_code);
        // Advances the main looper clock by one second so the label's delayed change has run
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("没有邀请码", text(register, R.id.show_invite_code));
        // The invite code is read from the inviter's own inviteUrl answer, fetched with the
        // inviter's token.
        type(register, R.id.register_invite_code_et, TestSupport.api("GET", "/api/v1/account/inviteUrl", null,
                inviter.get("token").getAsString()).getAsJsonObject("data").get("invite_code").getAsString());
        assertTrue(register.findViewById(R.id.btn_submit).isEnabled());
        click(register, R.id.btn_submit);
        TestSupport.idleUntil(AccountUtils::isLoggedIn);
        next(PersonInfoEditFirstActivity.class);
        assertNotNull(server.account("14010000005"));
        // Registration with that code adds 50 to the inviter's credits; the 0.001 tolerance covers
        // the double comparison.
        assertEquals(before + 50, server.credits("14010000004"), 0.001);
    }

    @Test
    public void wechatLoginBindsAPhoneFirstThenSignsStraightIn() {
        LoginPhoneActivity login = loginScreenFromMineTab();
        // After setUp's reset, the share API answers with a WeChat user this server has never
        // seen, so the app asks for a phone first.
        click(login, R.id.third_login_wechat);
        BindPhoneActivity bind = awaitNext(BindPhoneActivity.class);
        type(bind, R.id.login_username_et, "14010000006");
        click(bind, R.id.btn_submit);
        BindPhoneCodeActivity code = awaitNext(BindPhoneCodeActivity.class);
        TestSupport.idleUntil(() -> server.lastCaptcha("14010000006") != null);
        type(code, R.id.capture_edit, server.lastCaptcha("14010000006"));
        type(code, R.id.register_password_et, "wxpass1");
        click(code, R.id.btn_submit);
        TestSupport.idleUntil(AccountUtils::isLoggedIn);
        awaitNext(MainActivity.class);
        // The server marks the account's WeChat link with "1".
        assertEquals("1", server.account("14010000006").get("wechat").getAsString());

        // Signed out in Settings (which revokes the WeChat authorisation), the same WeChat user is
        // signed straight back in.
        click(mineTab(), R.id.item_setting);
        // Sign-out asks for confirmation, hence confirmLatestDialog.
        click(next(SettingsActivity.class), R.id.btn_sign_out);
        confirmLatestDialog();
        // The share API is not reset within the test, so the same WeChat user comes back and is
        // signed in without binding a phone again.
        click(next(LoginPhoneActivity.class), R.id.third_login_wechat);
        TestSupport.idleUntil(AccountUtils::isLoggedIn);
        assertEquals("14010000006", AccountUtils.getCurrentAccount().phone);
        awaitNext(MainActivity.class);
    }

    @Test
    public void bindPhoneFromAccountBindingScreen() {
        // Signs in through the API, not a screen: the test expects this e-mail account to have no
        // phone yet, which makes the binding screen offer phone binding.
        JsonObject vet = TestSupport.api("POST", "/api/v1/account/login", "username=veteran@example.com&password=vetpass1", null);
        signedIn(vet.getAsJsonObject("data"));
        AccountBindActivity binding = bindingScreen();
        click(binding, R.id.phone_bind);
        // Phone binding reuses PasswordFindActivity, which shows a bind alert and its own title in
        // this mode.
        PasswordFindActivity find = next(PasswordFindActivity.class);
        assertEquals(View.VISIBLE, find.findViewById(R.id.tv_bind_phone_alert).getVisibility());
        assertEquals("绑定手机", title(find));
        type(find, R.id.username_et, "14010000007");
        sendCode(find, "14010000007");
        type(find, R.id.capture_edit, server.lastCaptcha("14010000007"));
        type(find, R.id.new_password_et, "vetpass2");
        click(find, R.id.btn_submit);
        TestSupport.idleUntil(find::isFinishing);
        // The result goes to the binding screen by hand, keyed by the find screen's start intent,
        // with the code it set before finishing.
        shadowOf(binding).receiveResult(find.getIntent(), shadowOf(find).getResultCode(), null);
        assertTrue(((AccountBindView) binding.findViewById(R.id.phone_bind)).isBinded());
        // The account's nickname now sits under the bound phone, proving it was the e-mail account
        // that got the phone.
        assertEquals("资深推客", server.account("14010000007").get("nickname").getAsString());
        assertEquals("14010000007", AccountUtils.getCurrentAccount().phone);
    }

    @Test
    public void recoverForgottenPasswordFromPasswordLogin() {
        TestSupport.signIn("14010000008");
        AccountUtils.logout();
        LoginActivity login = passwordLoginScreen();
        click(login, R.id.find_login_tv);
        PasswordFindActivity find = next(PasswordFindActivity.class);
        click(find, R.id.country_text);
        LocationActivity location = next(LocationActivity.class);
        // Picks the country code through the picker as a user would, even though +86 is the
        // number's own code.
        Intent picked = pickRow(location, "+86");
        shadowOf(find).receiveResult(picked, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        assertEquals("+86", text(find, R.id.country_text));
        type(find, R.id.username_et, "14010000008");
        sendCode(find, "14010000008");
        type(find, R.id.capture_edit, server.lastCaptcha("14010000008"));
        type(find, R.id.new_password_et, "found123");
        click(find, R.id.btn_submit);
        TestSupport.idleUntil(AccountUtils::isLoggedIn);
        awaitNext(MainActivity.class);
        // The server's code 0 for a login with the new password shows the reset took effect on the
        // server.
        assertEquals(0, TestSupport.api("POST", "/api/v1/account/login", "username=14010000008&password=found123", null)
                .get("code").getAsInt());
    }

    @Test
    public void firstProfileStepUploadsGalleryAvatarAndNickname() throws Exception {
        Account me = TestSupport.signIn("14010000009");
        // The first profile step is started directly with the signed-in account as its extra, as
        // the app passes it.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PersonInfoEditFirstActivity.class)
                .putExtra("extra_object", me);
        PersonInfoEditFirstActivity first = Robolectric.buildActivity(PersonInfoEditFirstActivity.class, start)
                .setup().get();
        click(first, R.id.btn_first);
        // Submitting without an avatar is refused with a toast before any upload.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());

        click(first, R.id.person_info_avatar);
        idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of the avatar dialog's list is the entry that starts a gallery pick, as the
        // ACTION_PICK check confirms.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        Intent pick = shadowOf(first).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery answer carries a file uri of the small JPEG made by picture().
        shadowOf(first).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        type(first, R.id.person_info_name, "小推");
        click(first, R.id.btn_first);
        // The upload and the profile update are asynchronous; the avatar appearing in the server
        // record marks their end.
        TestSupport.idleUntil(() -> server.account("14010000009").has("avatar"));
        awaitNext(MainActivity.class);
        assertEquals("小推", server.account("14010000009").get("nickname").getAsString());
        // The sign-up reward is announced on the main screen.
        boolean announced = false;
        // Every shown dialog is scanned, not only the latest, because the main screen may show
        // more than one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = (TextView) d.findViewById(android.R.id.message);
            announced |= message != null && "注册成功，已获得100奖励，快去发布任务吧".contentEquals(message.getText());
        }
        assertTrue(announced);
    }

    @Test
    public void changePasswordWithOldPasswordOrSmsCode() {
        JsonObject me = signInJson("14010000010");
        // Gives the account a password, then signs in again through the password login so the
        // stored account is that login's answer.
        TestSupport.api("POST", "/api/v1/account/updatePassword", "password=first11", me.get("token").getAsString());
        signedIn(TestSupport.api("POST", "/api/v1/account/login", "username=14010000010&password=first11", null)
                .getAsJsonObject("data"));
        AccountSettingActivity settings = accountSettingScreen();
        click(settings, R.id.item_password_edit);
        PasswordEditActivity edit = next(PasswordEditActivity.class);
        // In this state the edit screen shows the old-password field.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.et_password_old).getVisibility());
        type(edit, R.id.et_password_old, "first11");
        type(edit, R.id.ed_password_new, "second2");
        type(edit, R.id.ed_password_new_2, "second2");
        click(edit, R.id.btn_submit);
        TestSupport.idleUntil(edit::isFinishing);
        // login returns the server's code for those credentials; 0 means the new password is
        // accepted.
        assertEquals(0, login("14010000010", "second2"));

        edit = Robolectric.buildActivity(PasswordEditActivity.class).setup().get();
        // Switches the screen to the SMS code mode, which shows the code row asked for below.
        click(edit, R.id.tv_go_phone_code);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.check_code).getVisibility());
        sendCode(edit, "14010000010");
        type(edit, R.id.ed_password_new, "third33");
        type(edit, R.id.capture_edit, server.lastCaptcha("14010000010"));
        type(edit, R.id.ed_password_new_2, "third33");
        click(edit, R.id.btn_submit);
        TestSupport.idleUntil(edit::isFinishing);
        assertEquals(0, login("14010000010", "third33"));
    }

    @Test
    public void bindAndUnbindWechatAndWeiboAndBindEmail() {
        TestSupport.signIn("14010000011");
        AccountBindActivity binding = bindingScreen();
        AccountBindView wechat = (AccountBindView) binding.findViewById(R.id.wechat_bind);
        AccountBindView weibo = (AccountBindView) binding.findViewById(R.id.weibo_bind);
        // Each bind tap completes through the share API and the server; isBinded of the view turns
        // true once the answer lands.
        click(binding, R.id.wechat_bind);
        TestSupport.idleUntil(wechat::isBinded);
        click(binding, R.id.weibo_bind);
        TestSupport.idleUntil(weibo::isBinded);
        JsonObject account = server.account("14010000011");
        assertEquals("1", account.get("wechat").getAsString());
        assertEquals("1", account.get("weibo").getAsString());

        click(binding, R.id.weibo_bind);
        // Unbinding asks for confirmation first.
        confirmLatestDialog();
        TestSupport.idleUntil(() -> !weibo.isBinded());
        // After unbinding, the server drops the Weibo field entirely while leaving WeChat as it
        // was.
        assertFalse(server.account("14010000011").has("weibo"));
        assertEquals("1", server.account("14010000011").get("wechat").getAsString());
        click(binding, R.id.wechat_bind);
        confirmLatestDialog();
        TestSupport.idleUntil(() -> !wechat.isBinded());
        // Unbinding WeChat leaves the field in the record set to "0" rather than removing it.
        assertEquals("0", server.account("14010000011").get("wechat").getAsString());

        click(binding, R.id.mail_bind);
        MailBindActivity mail = next(MailBindActivity.class);
        type(mail, R.id.edit_mail, "me@example.com");
        click(mail, R.id.send_mail);
        // The mail screen finishes once the server has accepted the address.
        TestSupport.idleUntil(mail::isFinishing);
        assertEquals("me@example.com", server.account("14010000011").get("email").getAsString());
    }

    @Test
    public void logOutFromSettings() {
        TestSupport.signIn("14010000012");
        MainActivity main = mineTab();
        click(main, R.id.item_setting);
        SettingsActivity settings = next(SettingsActivity.class);
        click(settings, R.id.btn_sign_out);
        confirmLatestDialog();
        assertFalse(AccountUtils.isLoggedIn());
        // The default true is returned when the key is absent, so false here means sign-out stored
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("pref_login_fast", true));
        next(LoginPhoneActivity.class);
    }

    @Test
    public void screensShowTheirOwnTitlesAndHomeClosesTheSignInScreens() {
        LoginActivity login = passwordLoginScreen();
        click(login, R.id.find_login_tv);
        assertEquals("找回密码", title(next(PasswordFindActivity.class)));
        // The toolbar's home item closes the password login screen.
        shadowOf(login).clickMenuItem(android.R.id.home);
        assertTrue(login.isFinishing());
        // The remaining screens need a signed-in account to reach from the Mine tab.
        TestSupport.signIn("14010000020");
        MainActivity main = mineTab();
        click(main, R.id.tv_task);
        assertEquals("我的任务", title(next(MyTaskListActivity.class)));
        click(main, R.id.item_wallet);
        assertEquals("我的钱包", title(next(MyWalletActivity.class)));
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void emptyPhoneWrongCodeOrWrongPasswordSignNobodyIn() {
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // Requests of this kind so far; an empty phone must add none.
        int before = count("GET /utils/check_captcha");
        click(login, R.id.sent_captcha);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Runs any queued main-looper work before counting, so a request the tap might have sent
        // is included.
        idle();
        assertEquals(before, count("GET /utils/check_captcha"));

        type(login, R.id.login_username_et, "14010000013");
        // A code the server never issued: the app shows an error toast and nobody is signed in.
        type(login, R.id.capture_edit, "000000");
        click(login, R.id.btn_submit);
        TestSupport.idleUntil(() -> "请输入正确的手机号和密码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountUtils.isLoggedIn());
        // No account is created for the number either.
        assertNull(server.account("14010000013"));

        // A wrong password offers the fast login instead, with the number carried over.
        TestSupport.signIn("14010000013");
        AccountUtils.logout();
        LoginActivity password = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(password, R.id.login_username_et, "14010000013");
        type(password, R.id.login_password_ed, "wrong12");
        click(password, R.id.btn_submit);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("快捷登录", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The negative button offers the fast login, opened with the typed number in its extra.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        LoginPhoneActivity fast = next(LoginPhoneActivity.class);
        assertEquals("14010000013", fast.getIntent().getStringExtra("extra_phone"));
        assertFalse(AccountUtils.isLoggedIn());
    }

    @Test
    public void wechatLoginOntoARegisteredPhoneLinksThatAccount() {
        TestSupport.signIn("14010000018");
        AccountUtils.logout();
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        click(login, R.id.third_login_wechat);
        BindPhoneActivity bind = awaitNext(BindPhoneActivity.class);
        type(bind, R.id.login_username_et, "14010000018");
        click(bind, R.id.btn_submit);
        BindPhoneCodeActivity code = awaitNext(BindPhoneCodeActivity.class);
        // The number already has an account, so the code screen hides the password field for a new
        // account.
        assertEquals(View.GONE, code.findViewById(R.id.register_password_et).getVisibility());
        TestSupport.idleUntil(() -> server.lastCaptcha("14010000018") != null);
        type(code, R.id.capture_edit, server.lastCaptcha("14010000018"));
        click(code, R.id.btn_submit);
        TestSupport.idleUntil(AccountUtils::isLoggedIn);
        awaitNext(MainActivity.class);
        // The WeChat user is linked to the existing account of that number.
        assertEquals("1", server.account("14010000018").get("wechat").getAsString());
    }

    @Test
    public void afterSeveralCodesAPictureCaptchaComesFirst() {
        for (int i = 0; i < 3; i++) {
            // Three code requests for one number in a row; %2B86 is "+86" URL-encoded. The app's
            // next request must then face a picture captcha.
            TestSupport.api("GET", "/api/v1/account/captcha?phone=14010000014&country=%2B86", null, null);
        }
        String lastSms = server.lastCaptcha("14010000014");
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        type(login, R.id.login_username_et, "14010000014");
        click(login, R.id.sent_captcha);
        // Waits for both the dialog and the server's picture code, which are issued in separate
        // steps.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && server.lastPicCaptcha("14010000014") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.pic_text)).setText("0");
        dialog.findViewById(R.id.btn_submit).performClick();
        TestSupport.idleUntil(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals(lastSms, server.lastCaptcha("14010000014"));

        // Tapping the picture asks the server for a new picture code, whose value is then typed
        // in.
        dialog.findViewById(R.id.pic).performClick();
        TestSupport.idleUntil(() -> server.lastPicCaptcha("14010000014") != null);
        ((TextView) dialog.findViewById(R.id.pic_text)).setText(server.lastPicCaptcha("14010000014"));
        dialog.findViewById(R.id.btn_submit).performClick();
        // A correct answer makes the server issue a new SMS code and closes the dialog.
        TestSupport.idleUntil(() -> !lastSms.equals(server.lastCaptcha("14010000014")));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void countdownIsSharedByCodeScreensAndEndsAfterAMinute() {
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        type(login, R.id.login_username_et, "14010000015");
        sendCode(login, "14010000015");
        // The register screen is built after the code was sent from the login screen, yet shows
        // the same running countdown.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (Activity a : new Activity[]{login, register}) {
            assertFalse(a.findViewById(R.id.sent_captcha).isEnabled());
            assertTrue(text(a, R.id.sent_captcha).endsWith("秒后重新获取"));
        }
        // With two seconds already passed, another sixty take both screens past the one-minute
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        for (Activity a : new Activity[]{login, register}) {
            assertTrue(a.findViewById(R.id.sent_captcha).isEnabled());
            assertEquals("重新获取", text(a, R.id.sent_captcha));
        }
    }

    @Test
    public void anExpiredSessionLogsOutQuietly() {
        Account stale = TestSupport.signIn("14010000016");
        // A token the server will not accept, stored as the current account's.
        stale.token = "expired";
        AccountUtils.setCurrentAccount(stale);
        AccountUtils.save();
        PasswordEditActivity edit = Robolectric.buildActivity(PasswordEditActivity.class).setup().get();
        click(edit, R.id.tv_go_phone_code);
        type(edit, R.id.et_password_old, "whatever1");
        type(edit, R.id.ed_password_new, "newpass1");
        type(edit, R.id.ed_password_new_2, "newpass1");
        click(edit, R.id.btn_submit);
        // The failed request signs the user out without closing the screen.
        TestSupport.idleUntil(() -> !AccountUtils.isLoggedIn());
        idle();
        assertFalse(edit.isFinishing());
    }

    @Test
    public void formsHoldBackIncompleteOrMismatchedInput() {
        // Signs in so PasswordEditActivity below has a current account.
        TestSupport.signIn("14010000017");
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        type(login, R.id.login_username_et, "14010000017");
        assertFalse(login.findViewById(R.id.btn_submit).isEnabled());
        type(login, R.id.capture_edit, "123456");
        assertTrue(login.findViewById(R.id.btn_submit).isEnabled());

        // Sum of both kinds of request so far; neither refused form may add one.
        int before = count("POST /api/v1/account/resetPassword") + count("POST /api/v1/account/bindEmail");
        PasswordEditActivity edit = Robolectric.buildActivity(PasswordEditActivity.class).setup().get();
        type(edit, R.id.capture_edit, "123456");
        type(edit, R.id.ed_password_new, "newpass1");
        type(edit, R.id.ed_password_new_2, "newpass2");
        click(edit, R.id.btn_submit);
        // Mismatched new passwords are refused on the device with a toast.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        MailBindActivity mail = Robolectric.buildActivity(MailBindActivity.class).setup().get();
        type(mail, R.id.edit_mail, "not-an-address");
        click(mail, R.id.send_mail);
        // A malformed address is refused on the device with a toast.
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(before, count("POST /api/v1/account/resetPassword") + count("POST /api/v1/account/bindEmail"));

        // Each submit button follows every field, whichever is typed last; the eye shows the password as text.
        int shown = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        LoginActivity password = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(password, R.id.login_password_ed, "secret6");
        // The phone is typed after the password, checking that the button follows every field, not
        // only the last typed one.
        type(password, R.id.login_username_et, "14010000017");
        assertTrue(password.findViewById(R.id.btn_submit).isEnabled());
        click(password, R.id.login_show_password_iv);
        assertEquals(shown, ((TextView) password.findViewById(R.id.login_password_ed)).getInputType());

        PasswordEditActivity byOldPassword = Robolectric.buildActivity(PasswordEditActivity.class).setup().get();
        type(byOldPassword, R.id.ed_password_new, "newpass1");
        type(byOldPassword, R.id.ed_password_new_2, "newpass1");
        type(byOldPassword, R.id.et_password_old, "oldpass1");
        assertTrue(byOldPassword.findViewById(R.id.btn_submit).isEnabled());

        PasswordFindActivity find = Robolectric.buildActivity(PasswordFindActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PasswordFindActivity.class).putExtra("extra_password_type", PasswordType.PASSWORD_FIND)).setup().get();
        type(find, R.id.username_et, "14010000017");
        type(find, R.id.capture_edit, "123456");
        type(find, R.id.new_password_et, "found123");
        assertTrue(find.findViewById(R.id.btn_submit).isEnabled());
        // A five-letter password disables the button again, where the eight-letter one above
        // enabled it.
        type(find, R.id.new_password_et, "found");
        assertFalse(find.findViewById(R.id.btn_submit).isEnabled());
        click(find, R.id.login_show_password_iv);
        assertEquals(shown, ((TextView) find.findViewById(R.id.new_password_et)).getInputType());
    }

    // ---- helpers ----

    /** The Mine tab; signed in, it waits until the tab has fetched and stored the account. */
    private MainActivity mineTab() {
        // The tab replaces the stored account with a newly fetched object, so the identity
        // comparison below detects that fetch.
        Account stored = AccountUtils.getCurrentAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 4 is the Mine tab.
        main.mTabHost.setCurrentTab(4);
        // btn_login exists once the tab's view is in place, signed in or not.
        TestSupport.idleUntil(() -> main.findViewById(R.id.btn_login) != null);
        if (stored != null) {
            TestSupport.idleUntil(() -> AccountUtils.getCurrentAccount() != stored);
        }
        // The tab asks for the account more than once: every answer lands before the user goes on.
        TestSupport.settle();
        // Drops the starts made while the tab loaded, so the test's next() sees only the screen it
        // opens itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    private LoginPhoneActivity loginScreenFromMineTab() {
        MainActivity main = mineTab();
        click(main, R.id.btn_login);
        return next(LoginPhoneActivity.class);
    }

    private LoginActivity passwordLoginScreen() {
        LoginPhoneActivity fast = loginScreenFromMineTab();
        click(fast, R.id.login_password_login_tv);
        return next(LoginActivity.class);
    }

    private AccountSettingActivity accountSettingScreen() {
        MainActivity main = mineTab();
        click(main, R.id.item_account_setting);
        return next(AccountSettingActivity.class);
    }

    private AccountBindActivity bindingScreen() {
        AccountSettingActivity settings = accountSettingScreen();
        click(settings, R.id.item_binding);
        return next(AccountBindActivity.class);
    }

    /** Taps "send code" and waits until the server issued one and the countdown runs. */
    private void sendCode(Activity a, String phone) {
        // May be null when no code was sent to this number before.
        String before = server.lastCaptcha(phone);
        click(a, R.id.sent_captcha);
        // A non-null code differing from the earlier one proves a new send; the disabled button
        // proves the countdown started.
        TestSupport.idleUntil(() -> server.lastCaptcha(phone) != null && !server.lastCaptcha(phone).equals(before)
                && !a.findViewById(R.id.sent_captcha).isEnabled());
    }

    /** Lays the location list out and taps the row showing the code; returns the picker's start intent. */
    private static Intent pickRow(LocationActivity location, String code) {
        RecyclerView list = (RecyclerView) location.findViewById(R.id.listview);
        // RecyclerView creates rows only when laid out; the 1080 by 4000 box decides how many rows
        // exist to search.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView codeView = list.getChildAt(i).findViewById(R.id.text2);
            // Only rows created by the layout are searched; a code beyond them is never tapped and
            // the finishing check fails.
            if (codeView != null && code.contentEquals(codeView.getText())) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        // A tapped row finishes the picker, so this also proves a matching row was found.
        assertTrue(location.isFinishing());
        return location.getIntent();
    }

    private static <T extends Activity> T next(Class<T> type) {
        // Takes the oldest recorded start; a test must consume starts in the order the app made
        // them.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume with the app's own intent and
        // extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the answer that starts the next screen, then opens it. */
    private static <T extends Activity> T awaitNext(Class<T> type) {
        // A one-element array, since the lambda cannot assign a local; starts of other activities
        // seen while waiting are dropped.
        final Intent[] found = new Intent[1];
        TestSupport.idleUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    private static void confirmLatestDialog() {
        // Lets the dialog appear before it is read; the second idle runs what the confirmation
        // sets off.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String title(Activity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view, then lets the frame pass (ButterKnife drops a second tap within one frame). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the tap's posted work and re-enables the one-tap-per-frame flag before the next
        // click.
        idle();
    }

    private static void signedIn(JsonObject account) {
        // Stores the account as signed in, as the app does after a login answer.
        AccountUtils.setCurrentAccount(new Gson().fromJson(account, Account.class));
        AccountUtils.save();
    }

    /** Signs a phone in as TestSupport.signIn does; returns the account JSON with its token. */
    private JsonObject signInJson(String phone) {
        TestSupport.signIn(phone);
        // The server's record holds the token that the fast login issued to the app.
        return server.account(phone);
    }

    /** How many requests of this kind ("METHOD path") the server got in the whole run. */
    private int count(String request) {
        int n = 0;
        // Entries have the form "METHOD path", matched whole, so query strings make a request
        // count as another kind.
        for (String r : server.requests()) {
            n += r.equals(request) ? 1 : 0;
        }
        return n;
    }

    private int login(String name, String password) {
        // Returns only the answer's code field; 0 is what a correct login returns in these tests.
        return TestSupport.api("POST", "/api/v1/account/login", "username=" + name + "&password=" + password, null)
                .get("code").getAsInt();
    }

    /** A gallery picture: a small JPEG file. */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        // A plain 40 by 40 bitmap, written to the app's cache dir as JPEG at quality 90, is enough
        // for the upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
