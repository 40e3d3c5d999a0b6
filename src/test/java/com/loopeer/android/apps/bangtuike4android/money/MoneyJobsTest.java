/*
 * Robolectric tests drive the app's credits, wallet, payment, withdrawal, exchange, transfer, mall
 * and property-card screens against an in-process BackendServer, checking both what the screens
 * show and the balances the server holds. Each test gets a new backend handle and a fresh process
 * from setUp. The user() helper funds a new account through a partner account by calling the API
 * directly. The UI is then walked by taps, and next() takes each started activity from the
 * application's queue in order and builds it. Because next() consumes the queue in order, every
 * screen a tap starts must be taken with next() or drained before a later next() can see the
 * screen under test.
 */
package com.loopeer.android.apps.bangtuike4android.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.TestSupport;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.ProductType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.*;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.pingplusplus.android.Pingpp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;

/** Credits, wallet, payments, withdrawal, exchange, transfer, mall and property cards. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /**
     * Partner account that funds other users. user() tops it up with a recharge code whenever it
     * holds fewer than 50000 credits.
     */
    static final String BANK = "18019999999";
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A new backend handle per test, so server-side balances and captchas are read from the
        // same server the app talks to.
        server = TestSupport.backend();
        TestSupport.freshProcess();
    }

    // ---- helpers ----

    /** Calls the backend as the app would (test setup only): a POST with a body, else a GET. */
    JsonObject api(String path, String token, String body) {
        // The body alone picks the method: null means GET, so a POST always needs a non-null body.
        return TestSupport.api(body == null ? "GET" : "POST", path, body, token);
    }

    /** Signs in a new user holding 100 + credits credits and a balance of yuan (credits a partner
     * passes on, exchanged for cash at 100 : 1). */
    Account user(String phone, int credits, int yuan) {
        TestSupport.signIn(phone);
        // A user asking for neither credits nor money is only signed in and keeps the starting 100
        // credits.
        if (credits + yuan > 0) {
            Account bank = TestSupport.signIn(BANK);
            if (server.credits(BANK) < 50000) api("/api/v1/account/recharge", bank.token, "recharge_code=PARTNER100K");
            // Sends the credits plus the credits needed for the cash. For example, user(p, 0, 10)
            // receives 0 + 10 * 100 = 1000 credits.
            api("/api/v1/credit/transfer", bank.token, "account=" + phone + "&credit=" + (credits + yuan * 100));
            Account me = TestSupport.signIn(phone);
            // Cashes the extra credits back in at 100 : 1. Tracing (0, 10): 100 + 1000 credits,
            // recall 1000 for 10 yuan, leaving 100 credits and a balance of 10.
            if (yuan > 0) api("/api/v1/recalls", me.token, "credit=" + yuan * 100 + "&money=" + yuan);
        }
        // Signs in as the user last, so the app's current account is this user and not BANK.
        return TestSupport.signIn(phone);
    }

    /** Starts the screen the app asked for next (waiting for it), checking its class. */
    static <T extends Activity> T next(Class<T> type) {
        // peek waits without consuming; the following get removes the intent from the queue.
        TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity from the started intent so its extras arrive, and setup() runs it
        // through to resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a view; the looper runs first, as between two real taps (ButterKnife drops a second
     * tap in the same frame). */
    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    static void waitText(Activity a, String part) {
        TestSupport.idleUntil(() -> TestSupport.visibleText(a).contains(part));
    }

    /** Opens the Mine tab of the main screen and taps one of its items. */
    static void mineItem(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(4); // what a tap on the Mine tab does
        // Waits until the item is visible and the property flag preference is set, since the Mine
        // tab's layout depends on that flag. The loop below then drains any activities started
        // while loading, so next() sees only the one this tap opens.
        TestSupport.idleUntil(() -> main.findViewById(id) != null && main.findViewById(id).isShown()
                && PrefUtils.getPropertyShow(main));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        click(main, id);
    }

    /** Taps an entry of the action-bar popup ("明细" menu). */
    static void popupEntry(Activity a, int id) {
        shadowOf(a).clickMenuItem(R.id.action_detail);
        // The latest popup window is the one the menu item just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    /** Taps the grid cell at a position once the grid has its adapter. */
    static String pickGrid(Activity a, int position) {
        GridView grid = (GridView) a.findViewById(R.id.gv_content);
        TestSupport.idleUntil(() -> grid.getAdapter() != null);
        // A null convertView makes the adapter build a fresh cell. That cell is what gets clicked
        // and whose text is returned, with the position doubling as the item id.
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, position);
        return ((TextView) cell).getText().toString();
    }

    /** Confirms the latest dialog, after typing into its field when fieldId is not 0. */
    static void confirm(int fieldId, String value) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A fieldId of 0 means the dialog is only confirmed, with nothing typed.
        if (fieldId != 0) ((EditText) d.findViewById(fieldId)).setText(value);
        // Screens use either the framework or the support AlertDialog, and the positive button is
        // fetched from whichever class the dialog is.
        View ok = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
    }

    /** Taps the clickable row or button that shows a text. */
    static void clickText(Activity a, String value) {
        waitText(a, value);
        // Takes the first visible TextView containing the text in depth-first order. The loop
        // below climbs its parents until one has a click listener, so tapping a label taps its
        // row.
        View v = find(a.getWindow().getDecorView(), value);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static View find(View v, String value) {
        // Only shown TextViews match, so hidden copies of a text are skipped. A null return means
        // no visible view in this subtree contains the text.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(value) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), value);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Enters the SMS code the server sent to the phone and taps the pay button. */
    void smsAndPay(Activity a, String phone) {
        // Waits for the screen's own captcha request to reach the server before reading the code
        // the server issued.
        TestSupport.idleUntil(() -> server.lastCaptcha(phone) != null);
        type(a, R.id.capture_edit, server.lastCaptcha(phone));
        click(a, R.id.btn_pay);
    }

    static void waitToast(String value) {
        // Compares with the latest toast only, so an earlier toast with the same text does not
        // satisfy a later wait.
        TestSupport.idleUntil(() -> value.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- one test a job ----

    @Test
    public void myCreditsHistoryChartAndRechargeCode() {
        String phone = "18010000040";
        TestSupport.signIn(phone);
        mineItem(R.id.item_point);
        MyCreditsActivity credits = next(MyCreditsActivity.class);
        // Every new account starts with 100 credits.
        TestSupport.idleUntil(() -> text(credits, R.id.tv_current).equals("100"));

        popupEntry(credits, R.id.mywallet_withdraw);
        // The withdraw entry of the credits popup opens the recharge-code dialog; the code adds
        // 500, taking the shown total from 100 to 600.
        confirm(R.id.et_recharge, "BTK2016");
        TestSupport.idleUntil(() -> text(credits, R.id.tv_current).equals("600"));
        assertEquals(600, server.credits(phone), 0);

        popupEntry(credits, R.id.mywallet_detail);
        waitText(next(CreditsDetailActivity.class), "兑换码充值");
        // The credits screen is still alive, so its gain row can be tapped after the detail screen
        // was taken.
        click(credits, R.id.ll_gain);
        waitText(next(TransactionChartActivity.class), "+600");
    }

    @Test
    public void buyCreditsUnpaidByAlipayThenWithBalanceAndSmsCode() {
        String phone = "18010000041";
        // Leaves the user with 100 credits and a balance of 10.
        user(phone, 0, 10);
        mineItem(R.id.item_point);
        click(next(MyCreditsActivity.class), R.id.tv_credit_recharge);
        MoneyOrCreditSelectActivity select = next(MoneyOrCreditSelectActivity.class);
        assertEquals("1000积分", pickGrid(select, 0));
        PayActivity pay = next(PayActivity.class);
        waitText(pay, "9.5折");
        click(pay, R.id.bt_pay);
        // The default channel, which the server records as alipay, ends in failure without
        // changing credits.
        waitToast("支付失败");
        JsonObject charge = server.records("charge").get(server.records("charge").size() - 1).getAsJsonObject();
        assertEquals("alipay", charge.get("channel").getAsString());
        assertEquals(1000, charge.get("amount").getAsInt());
        assertEquals(100, server.credits(phone), 0);

        // Switching to balance shows the discounted price: 1000 credits cost 10, and at 9.5 that
        // is 9.5.
        click(pay, R.id.balance_container);
        assertTrue(text(pay, R.id.tv_how_much).contains("9.5"));
        click(pay, R.id.bt_pay);
        smsAndPay(next(PayCheckPhoneActivity.class), phone);
        TestSupport.idleUntil(() -> server.credits(phone) == 1100);
        // 10 − 9.5 leaves 0.5 of balance, and credits go from 100 to 1100.
        assertEquals(0.5, server.money(phone), 0.001);
        // Takes the credits screen the success path starts, so the next next() finds the detail
        // screen.
        next(MyCreditsActivity.class);
        // The select screen's detail menu opens the charge history, which lists the balance
        // purchase.
        shadowOf(select).clickMenuItem(R.id.action_detail);
        waitText(next(CreditsOrMoneyChargeDetailActivity.class), "余额购买 1000 积分");
    }

    @Test
    public void myWalletBalanceDetailsInvoiceAndUnpaidTopUp() {
        String phone = "18010000042";
        user(phone, 0, 20);
        mineItem(R.id.item_wallet);
        MyWalletActivity wallet = next(MyWalletActivity.class);
        // A balance of 20 is shown with two decimals.
        TestSupport.idleUntil(() -> text(wallet, R.id.tv_current).equals("20.00"));
        popupEntry(wallet, R.id.mywallet_detail);
        waitText(next(CreditsOrMoneyChargeDetailActivity.class), "积分兑换 20 元");
        popupEntry(wallet, R.id.mywallet_invoice);
        next(InvoiceActivity.class);

        click(wallet, R.id.btn_charge);
        assertEquals("￥50", pickGrid(next(MoneyOrCreditSelectActivity.class), 1));
        PayActivity pay = next(PayActivity.class);
        // Topping up the wallet offers no balance option, so a third-party channel is picked
        // instead.
        assertEquals(View.GONE, pay.findViewById(R.id.balance_container).getVisibility());
        click(pay, R.id.wechat_container);
        click(pay, R.id.bt_pay);
        waitToast("支付失败");
        assertEquals(20, server.money(phone), 0.001);
    }

    @Test
    public void withdrawToWechat() {
        String phone = "18010000043";
        Account me = user(phone, 0, 20);
        // Binding a social account first lets the check screen show its nickname instead of
        // sending the user to bind.
        api("/api/v1/account/bindSocial", me.token, "{\"union_id\":\"wx43\",\"nickname\":\"小推\"}");
        mineItem(R.id.item_wallet);
        popupEntry(next(MyWalletActivity.class), R.id.mywallet_withdraw);
        WithdrawCountActivity count = next(WithdrawCountActivity.class);
        assertEquals("10元", pickGrid(count, 0));
        // Withdrawing 10 costs 10.1 with the fee shown, so 20 − 10.1 leaves 9.9 below.
        assertTrue(text(count, R.id.tv_real_money).contains("10.1"));
        click(count, R.id.btn_confirm);
        click(next(WithdrawBindActivity.class), R.id.tv_go);
        WithdrawCheckActivity check = next(WithdrawCheckActivity.class);
        assertTrue(TestSupport.visibleText(check).contains("小推"));
        smsAndPay(check, phone);
        TestSupport.idleUntil(() -> server.money(phone) == 9.9);
        next(MyWalletActivity.class);
    }

    @Test
    public void exchangeCreditsForCash() {
        String phone = "18010000044";
        // 100 + 1000 credits, of which 1000 are exchanged at 100 : 1 for 10 yuan, leaving 100.
        user(phone, 1000, 0);
        mineItem(R.id.item_point);
        click(next(MyCreditsActivity.class), R.id.btn_credits);
        assertEquals("1000积分", pickGrid(next(CreditExchangeCrashActivity.class), 0));
        confirm(0, null);
        TestSupport.idleUntil(() -> server.money(phone) == 10);
        assertEquals(100, server.credits(phone), 0);
        next(MyCreditsActivity.class);
    }

    @Test
    public void transferCreditsToAnotherUser() {
        // The recipient signs in first and the sender last, so the sender is the app's current
        // account.
        TestSupport.signIn("18010000452");
        TestSupport.signIn("18010000451");
        mineItem(R.id.item_point);
        click(next(MyCreditsActivity.class), R.id.btn_credits_transfer);
        TransferQueryIDActivity query = next(TransferQueryIDActivity.class);
        type(query, R.id.et_account, "18010000452");
        click(query, R.id.btn_next);
        TransferCreditsCountActivity count = next(TransferCreditsCountActivity.class);
        type(count, R.id.et_credits_count, "30");
        click(count, R.id.btn_submit);
        confirm(0, null);
        // 30 credits move: 100 + 30 for the recipient and 100 − 30 for the sender.
        TestSupport.idleUntil(() -> server.credits("18010000452") == 130);
        assertEquals(70, server.credits("18010000451"), 0);
        TransferCreditSuccessActivity done = next(TransferCreditSuccessActivity.class);
        waitText(done, "30积分");
        assertTrue(TestSupport.visibleText(done).contains("剩余积分：70"));
    }

    @Test
    public void buyACardInTheNewMallAndRedeemAGiftInTheOldOne() {
        String phone = "18010000046";
        // Leaves 200 credits and a balance of 10.
        user(phone, 100, 10);
        mineItem(R.id.item_point_store);
        ScoreMallActivity mall = next(ScoreMallActivity.class);
        clickText(mall, "置顶卡（6小时）");
        GoodDetailActivity detail = next(GoodDetailActivity.class);
        waitText(detail, "￥3");
        click(detail, R.id.btn_exchange);
        PayActivity pay = next(PayActivity.class);
        waitText(pay, "9.5折");
        click(pay, R.id.balance_container);
        click(pay, R.id.bt_pay);
        smsAndPay(next(PayCheckPhoneActivity.class), phone);
        // The ￥3 card at 9.5 costs 2.85, so 10 − 2.85 = 7.15 remains.
        TestSupport.idleUntil(() -> server.money(phone) == 7.15);
        waitText(next(PropertyActivity.class), "置顶卡（6小时）");
        shadowOf(mall).clickMenuItem(R.id.action_detail);
        waitText(next(ProperyOrderHistoryActivity.class), "已支付");

        // The old mall is started directly, not from Mine, since the mall flag is on here.
        ScoreMallActivityOld old = Robolectric.buildActivity(ScoreMallActivityOld.class).setup().get();
        clickText(old, "帮推客定制笔记本");
        GoodDetailActivityOld gift = next(GoodDetailActivityOld.class);
        // The exchange button gets its listener only after the gift detail has loaded.
        TestSupport.idleUntil(() -> gift.findViewById(R.id.btn_exchange).hasOnClickListeners());
        click(gift, R.id.btn_exchange);
        confirm(0, null);
        waitToast("兑换成功");
        // The gift takes all 200 credits, as the card purchase paid from the balance.
        assertEquals(0, server.credits(phone), 0);
    }

    /** With the server's mall flag off: Mine hides cards and wallet, and its mall item opens
     * the old mall, whose gift detail opens from the list. */
    @Test
    public void theOldMallFromMineWhenTheServerSaysSo() {
        TestSupport.signIn("18020000046");
        // setting() returns the previous value, which the finally block restores so later tests
        // see the server as before.
        JsonElement opened = server.setting("mall_opened", false);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.mTabHost.setCurrentTab(4);
            // With the flag off, the mall item shows while the property item is gone.
            TestSupport.idleUntil(() -> main.findViewById(R.id.item_point_store).isShown()
                    && main.findViewById(R.id.item_property).getVisibility() == View.GONE);
            assertEquals(View.GONE, main.findViewById(R.id.item_wallet).getVisibility());
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            // The loop above drains activities started while loading, so the next screen is the
            // mall the tap opens.
            click(main, R.id.item_point_store);
            clickText(next(ScoreMallActivityOld.class), "话费充值卡 10元");
            waitText(next(GoodDetailActivityOld.class), "1000");
        } finally {
            server.setting("mall_opened", opened);
        }
    }

    @Test
    public void useAPropertyCardOnMyTaskAndSeeItsHistory() {
        String phone = "18010000047";
        Account me = user(phone, 10, 10);
        // Creates a task through the API so the card has a task to be used on.
        api("/api/v1/task/submit", me.token, "{\"url\":\"https://example.com/post/spring-sale\",\"category\":\"1\",\"credit_limit\":\"10\",\"end_at\":\"2099-01-01\"}");
        // Requests a captcha without a token so the server issues a code that the balance payment
        // below can quote.
        api("/api/v1/account/captcha?phone=" + phone + "&country=86", null, null);
        api("/api/v1/payments/balance", me.token, "type=product&product_id=2&money=3&code=" + server.lastCaptcha(phone));
        mineItem(R.id.item_property);
        // Tapping an unused card's row opens task selection.
        clickText(next(PropertyActivity.class), "未使用");
        PropertySelectTaskActivity select = next(PropertySelectTaskActivity.class);
        waitText(select, "spring sale");
        click(select, R.id.tv_select);
        PropertyTimePickActivity pick = next(PropertyTimePickActivity.class);
        click(pick, R.id.submit);
        // Submitting the picked time puts the card in use and opens its history.
        waitText(next(PropertyUseHistoryActivity.class), "使用中");
    }

    // ---- rules and error paths ----

    /** A screen to start others from, as Navigator is called by screens. */
    static Activity host() {
        // A bare resumed activity, so Navigator calls can start screens as a real screen would.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void noNewScreen() {
        // Runs pending work first so any start the last tap caused is already queued before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    static String dialogMessage() {
        // Reads the message view of the latest dialog, which must have a standard message field.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void customAmountsFollowTheRatioAndTheMinimum() {
        user("18010000101", 0, 0);
        Navigator.startMoneyOrCreditSelectActivity(host(), ProductType.CREDIT);
        assertEquals("其他积分金额", pickGrid(next(MoneyOrCreditSelectActivity.class), 2));
        // Custom credits follow 100 : 1, so 300 credits pass 3 as the money extra.
        confirm(R.id.et_recharge, "300");
        PayActivity pay = next(PayActivity.class);
        assertEquals("300", pay.getIntent().getStringExtra(Navigator.EXTRA_CREDITS_COUNT));
        assertEquals("3", pay.getIntent().getStringExtra(Navigator.EXTRA_MONEY));

        Navigator.startMoneyOrCreditSelectActivity(host(), ProductType.MONEY);
        MoneyOrCreditSelectActivity money = next(MoneyOrCreditSelectActivity.class);
        assertEquals("其他金额", pickGrid(money, 3));
        confirm(R.id.et_recharge, "99");
        // The money minimum is 100: 99 is refused with a toast and no pay screen.
        waitToast("金额不能低于100元");
        noNewScreen();
        // Opens the custom dialog again, since the refused one is gone.
        pickGrid(money, 3);
        confirm(R.id.et_recharge, "100");
        assertTrue(text(next(PayActivity.class), R.id.tv_how_much).contains("100"));
    }

    @Test
    public void balancePayNeedsEnoughMoneyAndTheRightCodeAndOnlyAPaidResultCounts() {
        String phone = "18010000102";
        user(phone, 0, 5);
        Navigator.startPaymentActivity(host(), ProductType.CREDIT, "10", "1000");
        PayActivity pay = next(PayActivity.class);
        // The user holds 5, below the discounted price of 9.5, so the balance payment is refused
        // before any screen opens.
        waitText(pay, "9.5折");
        click(pay, R.id.balance_container);
        click(pay, R.id.bt_pay);
        assertEquals("余额不足，请先充值", dialogMessage());
        noNewScreen();

        // The check screen is started directly and requests its own captcha, which the wait below
        // observes.
        Navigator.startPayCheckPhoneActivity(host(), "2", "200", null, ProductType.CREDIT);
        PayCheckPhoneActivity check = next(PayCheckPhoneActivity.class);
        TestSupport.idleUntil(() -> server.lastCaptcha(phone) != null);
        type(check, R.id.capture_edit, "x" + server.lastCaptcha(phone));
        // Tapped without idling the looper first, so the disabled state is seen before the server
        // answers.
        check.findViewById(R.id.btn_pay).performClick();
        // no second payment while the first is on its way; a refused one lets the user try again
        assertFalse(check.findViewById(R.id.btn_pay).isEnabled());
        waitToast("验证码错误");
        assertTrue(check.findViewById(R.id.btn_pay).isEnabled());
        // A refused code changes neither credits nor balance.
        assertEquals(100, server.credits(phone), 0);
        assertEquals(5, server.money(phone), 0.001);

        Intent result = new Intent().putExtra("pay_result", "cancel");
        // Simulates the payment SDK returning to the pay screen: a cancel result only toasts.
        shadowOf(pay).callOnActivityResult(Pingpp.REQUEST_CODE_PAYMENT, Activity.RESULT_OK, result);
        waitToast("支付已取消");
        noNewScreen();
        // The same intent now carries success, which toasts the credits gained and returns to the
        // credits screen.
        shadowOf(pay).callOnActivityResult(Pingpp.REQUEST_CODE_PAYMENT, Activity.RESULT_OK, result.putExtra("pay_result", "success"));
        waitToast("支付成功，获得1000积分");
        next(MyCreditsActivity.class);
    }

    @Test
    public void withdrawingNeedsTheBalanceWithTheFeeWechatAndTheRightCode() {
        String phone = "18010000103";
        Account me = user(phone, 0, 10);
        Navigator.startWithdrawCountActivity(host());
        WithdrawCountActivity count = next(WithdrawCountActivity.class);
        // With no amount picked, confirming starts nothing.
        click(count, R.id.btn_confirm);
        noNewScreen();
        assertEquals("50元", pickGrid(count, 1));
        click(count, R.id.btn_confirm);
        // 50 exceeds the balance of 10 and is refused on this screen.
        waitToast("余额不足");
        noNewScreen();
        pickGrid(count, 0);
        click(count, R.id.btn_confirm);
        WithdrawBindActivity bind = next(WithdrawBindActivity.class);
        // Without a bound social account the bind screen offers to go to the messaging app.
        assertEquals("去微信", text(bind, R.id.tv_go));
        click(bind, R.id.tv_go);
        // The tap starts an activity in the external app's package.
        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());

        api("/api/v1/account/bindSocial", me.token, "{\"union_id\":\"wx103\",\"nickname\":\"小推\"}");
        Navigator.startWithdrawCheck(host(), 10, TestSupport.signIn(phone));
        WithdrawCheckActivity check = next(WithdrawCheckActivity.class);
        TestSupport.idleUntil(() -> server.lastCaptcha(phone) != null);
        // A wrong code is refused before the correct one is tried on the same screen.
        type(check, R.id.capture_edit, "x");
        click(check, R.id.btn_pay);
        waitToast("验证码错误");
        smsAndPay(check, phone);
        // With the right code the server still refuses, because 10 plus the fee exceeds the
        // balance of 10, and the balance stays unchanged.
        waitToast("余额不足");
        assertEquals(10, server.money(phone), 0.001);
    }

    @Test
    public void transferRefusesMyselfUnknownAccountsAndMoreThanIHave() {
        TestSupport.signIn("18010000105");
        TestSupport.signIn("18010000104");
        Navigator.startTransferQueryID(host());
        TransferQueryIDActivity query = next(TransferQueryIDActivity.class);
        type(query, R.id.et_account, "18010000104");
        click(query, R.id.btn_next);
        // The query screen refuses the signed-in user's own account.
        waitToast("不能转让给自己");
        type(query, R.id.et_account, "18010009999");
        click(query, R.id.btn_next);
        waitToast("没有找到该帐号");
        type(query, R.id.et_account, "18010000105");
        click(query, R.id.btn_next);
        TransferCreditsCountActivity count = next(TransferCreditsCountActivity.class);
        // a lone decimal point is no amount: the screen asks nothing and stays
        Dialog shown = ShadowDialog.getLatestDialog();
        type(count, R.id.et_credits_count, ".");
        click(count, R.id.btn_submit);
        // Asserting that the latest dialog is the same object shows that no confirmation dialog
        // opened.
        assertSame(shown, ShadowDialog.getLatestDialog());
        type(count, R.id.et_credits_count, "100.5");
        click(count, R.id.btn_submit);
        // 100.5 exceeds the 100 credits held.
        assertEquals("转让积分超过可转让积分", dialogMessage());
        noNewScreen();
        // None of the refused attempts moved credits.
        assertEquals(100, server.credits("18010000104"), 0);
    }

    @Test
    public void creditsRulesCodesRedeemExchangeAndAStaleSignIn() {
        String phone = "18010000106";
        TestSupport.signIn(phone);
        Navigator.startOldGoodDetailActivity(host(), "1");
        GoodDetailActivityOld gift = next(GoodDetailActivityOld.class);
        TestSupport.idleUntil(() -> gift.findViewById(R.id.btn_exchange).hasOnClickListeners());
        click(gift, R.id.btn_exchange);
        confirm(0, null);
        // Gift 1 needs more than the starting 100 credits, and the refusal leaves them untouched.
        waitToast("积分不足");
        assertEquals(100, server.credits(phone), 0);

        Navigator.startMyCreditsActivity(host());
        MyCreditsActivity credits = next(MyCreditsActivity.class);
        // An unknown code, then two spellings of one code. Only one adds 100 (total 200), and the
        // last one is reported as already used.
        for (String code : new String[]{"NOPE", "welcome100", "WELCOME100"}) {
            popupEntry(credits, R.id.mywallet_withdraw);
            confirm(R.id.et_recharge, code);
            // Lets each dialog and request settle before the popup is opened again.
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitToast("兑换码已使用");
        assertEquals(200, server.credits(phone), 0);


        Navigator.startCreditExchangeCrash(host());
        CreditExchangeCrashActivity exchange = next(CreditExchangeCrashActivity.class);
        TestSupport.idleUntil(() -> ((GridView) exchange.findViewById(R.id.gv_content)).getAdapter() != null);
        // Holding 200 credits, the exchange screen offers no option.
        assertEquals(0, ((GridView) exchange.findViewById(R.id.gv_content)).getAdapter().getCount());

        // Saves an invalid token for the current account, so the next authenticated request fails.
        AccountUtils.getCurrentAccount().token = "stale";
        AccountUtils.save();
        Navigator.startMyCreditsActivity(host());
        next(MyCreditsActivity.class);
        // The credits screen's request with the stale token ends in the app signing the user out.
        TestSupport.idleUntil(() -> !AccountUtils.isLoggedIn());
    }

    @Test
    public void aCardInUseCanBeCancelled() {
        String phone = "18010000107";
        Account me = user(phone, 10, 10);
        // The id of the newly submitted task, which the card is then applied to.
        String task = api("/api/v1/task/submit", me.token, "{\"url\":\"https://example.com/a/b\",\"category\":\"1\",\"credit_limit\":\"10\",\"end_at\":\"2099-01-01\"}")
                .getAsJsonObject("data").get("id").getAsString();
        api("/api/v1/account/captcha?phone=" + phone + "&country=86", null, null);
        // Buys product 1 for the whole balance of 10, using the captcha requested just before.
        api("/api/v1/payments/balance", me.token, "type=product&product_id=1&money=10&code=" + server.lastCaptcha(phone));
        // The first card the user owns, as listed by the server.
        String card = api("/api/v1/payments/products?type=card", me.token, null)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Applies the card to the task before the UI opens, so the card list shows it in use.
        api("/api/v1/purchases/apply", me.token, "purchase_id=" + card + "&task_id=" + task);
        Navigator.startPropertyActivity(host());
        PropertyActivity cards = next(PropertyActivity.class);
        waitText(cards, "使用中");
        // Cancelling asks for confirmation. Confirmed, the card returns to unused and its use
        // history records the cancellation.
        click(cards, R.id.tv_cancle);
        confirm(0, null);
        waitText(cards, "未使用");
        Navigator.startPropertyUseHistoryActivity(host());
        waitText(next(PropertyUseHistoryActivity.class), "已取消");
    }
}
