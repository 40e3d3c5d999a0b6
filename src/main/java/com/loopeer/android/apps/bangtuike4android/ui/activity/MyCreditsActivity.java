/*
 * Shows the user's credit balance with its latest and total gain and consumption, fetched from the
 * account service. The figures are requested in onCreate, on every onResume, and again after a
 * recharge code is submitted. Each reply with data replaces mCredits and is drawn by
 * updateCredits. The options menu's detail item opens a popup that leads either to the credit
 * detail screen or to a dialog for entering a recharge code. Taps on the bound rows go through
 * skip to other screens. Analytics page start and end are paired in onResume and onPause.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Credits;
import com.loopeer.android.apps.bangtuike4android.model.enums.ProductType;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatisticType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class MyCreditsActivity extends BangTuiKeBaseActivity {
    @Bind(R.id.btn_credits)
    SeparateListItem btnCredits;
    @Bind(R.id.tv_current)
    TextView tvCurrent;
    @Bind(R.id.tv_latest_gain)
    TextView tvLatestGain;
    @Bind(R.id.tv_total_gain)
    TextView tvTotalGain;
    @Bind(R.id.tv_latest_consume)
    TextView tvLatestConsume;
    @Bind(R.id.tv_total_consume)
    TextView tvTotalConsume;
    @Bind(R.id.ll_gain)
    LinearLayout llGain;
    @Bind(R.id.ll_consume)
    LinearLayout llConsume;
    @Bind(R.id.tv_credit_recharge)
    SeparateListItem mTvCreditRecharge;

    private MenuItem actionDetail;
    /**
     * Holds the most recent credits payload that had data. It is null until the first such reply,
     * and updateCredits reads it.
     */
    private Credits mCredits;
    private AccountService mAccountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycredits);
        ButterKnife.bind(this);
        // The service must be set before getCredits runs, because getCredits calls it directly.
        mAccountService = ServiceFactory.getAccountService();
        // Both entries are made visible only when the property-show preference is true. Otherwise
        // they keep the visibility set in the layout.
        if (PrefUtils.getPropertyShow(this)) {
            mTvCreditRecharge.setVisibility(View.VISIBLE);
            mTvCreditRecharge.getText1().setTextColor(getResources().getColor(R.color.theme_accent));
        }
        if (PrefUtils.getPropertyShow(this)) {
            btnCredits.setVisibility(View.VISIBLE);
        }
        // onResume also fetches, so coming back to this screen refreshes the figures.
        getCredits();
    }

    /**
     * The request is asynchronous. Its callback calls the base callback first and only then
     * touches the views.
     */
    private void getCredits() {
        mAccountService.getCredits(new BaseHttpCallback<Credits>() {
            public void onRequestComplete(Response<Credits> response) {
                super.onRequestComplete(response);
                // If the activity is finishing when the reply arrives, the views are left alone.
                if (isFinishing()) return;
                // A reply without data keeps whatever figures were shown before.
                if (response.mData == null) return;
                mCredits = response.mData;
                updateCredits();
            }
        });
    }

    /**
     * Each value is formatted with StringUtils.formatDouble. Latest gain gets a "+" prefix and
     * latest consumption a "-" prefix, so a formatted value "12.5" shows as "+12.5" or "-12.5".
     * The totals and the current balance have no sign.
     */
    private void updateCredits() {
        tvCurrent.setText(StringUtils.formatDouble(mCredits.current));
        tvLatestGain.setText("+" + StringUtils.formatDouble(mCredits.latestGain));
        tvTotalGain.setText(StringUtils.formatDouble(mCredits.totalGain));
        tvLatestConsume.setText("-" + StringUtils.formatDouble(mCredits.latestConsume));
        tvTotalConsume.setText(StringUtils.formatDouble(mCredits.totalConsume));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mywallet, menu);
        actionDetail = menu.findItem(R.id.action_detail);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home closes the screen. Every branch, including unknown items, returns true, so the
            // selection is always reported as handled.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_detail:
                showEditPopup();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Builds a focusable popup from the wallet popup layout and places it at the top-right of the
     * decor view. It sits 15 px from the right edge and 48 + 17 = 65 dp, converted to pixels, from
     * the top, and slides in from the top.
     */
    private void showEditPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_mywallet_popup, null);
        TextView mDetail = ButterKnife.findById(view, R.id.mywallet_detail);
        TextView mWithdraw = ButterKnife.findById(view, R.id.mywallet_withdraw);
        // The layout's withdraw entry is relabelled for credits. Tapping it opens the
        // recharge-code dialog instead of a withdrawal.
        mWithdraw.setText(R.string.mycredits_credit);
        PopupWindow editPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        editPopup.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that touches outside the
        // popup dismiss it.
        editPopup.setBackgroundDrawable(new BitmapDrawable());
        View decorView = getWindow().getDecorView();
        int gravity = Gravity.RIGHT | Gravity.TOP;
        int statusBarH = DisplayUtils.dip2px(this, 48 + 17);
        editPopup.showAtLocation(decorView, gravity, 15, statusBarH);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
        view.startAnimation(animation);
        mDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the action before navigating, then dismisses the popup so it does not stay
                // over the screen being left.
                ActionUtils.action(MyCreditsActivity.this, ActionUtils.MINE_MY_CREDIT_DETAIL);
                Navigator.startCreditsDetailActivity(MyCreditsActivity.this);
                editPopup.dismiss();
            }
        });
        mWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popCreditsDialog();
                editPopup.dismiss();
            }
        });
    }

    /**
     * Dispatches on the clicked view's id. The two summary rows open the same transaction chart
     * with different statistic types, and ids not listed here do nothing.
     */
    @OnClick({R.id.ll_gain, R.id.ll_consume, R.id.tv_credit_recharge, R.id.btn_credits, R.id.btn_credits_transfer})
    void skip(View view) {
        switch (view.getId()) {
            case R.id.ll_gain:
                ActionUtils.action(this, ActionUtils.MINE_MY_CREDIT_TOTAL_RECEVIED);
                Navigator.startTransactionChartActivity(this, TaskStatisticType.CREDIT_GET, false, true, false);
                break;
            case R.id.ll_consume:
                ActionUtils.action(this, ActionUtils.MINE_MY_CREDIT_TOTAL_USED);
                Navigator.startTransactionChartActivity(this, TaskStatisticType.CREDIT_USED, false, true, false);
                break;
            case R.id.tv_credit_recharge:
                Navigator.startMoneyOrCreditSelectActivity(this, ProductType.CREDIT);
                break;
            case R.id.btn_credits:
                Navigator.startCreditExchangeCrash(this);
                break;
            case R.id.btn_credits_transfer:
                Navigator.startTransferQueryID(this);
                break;
        }
    }

    /**
     * Asks for a recharge code and submits it. Blank input sends no request.
     */
    private void popCreditsDialog() {
        final View view = View.inflate(this, R.layout.view_edittext, null);
        final EditText etRecharge = (EditText) view.findViewById(R.id.et_recharge);
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_mycredits)
                .setView(view)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (!TextUtils.isEmpty(etRecharge.getText().toString()))
                            getRecharge(etRecharge.getText().toString());
                    }
                })
                .create().show();
        // Waits 300 ms, so the dialog shown above is on screen before the soft keyboard is
        // toggled. The keyboard is hidden if the input method is active for the dialog's view and
        // shown otherwise. The timer cancels itself inside run, so it fires once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive(view)) {
                    hideSoftInputMethod();
                } else {
                    showSoftInputMethod();
                }
            }
        }, 300);
    }

    /**
     * The server's message is shown whatever the outcome. The credits are then fetched again so
     * the balance reflects any accepted code.
     */
    private void getRecharge(String recharge) {
        mAccountService.getRecharge(recharge, new BaseHttpCallback<Account>() {
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                showToast(response.mMsg);
                getCredits();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page start is paired with the page end in onPause.
        MobclickAgent.onPageStart(ActionUtils.MINE_CREDIT);
        getCredits();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.MINE_CREDIT);
    }
}
