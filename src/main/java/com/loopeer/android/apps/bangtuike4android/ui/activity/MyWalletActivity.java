/*
 * Shows the user's wallet balance and routes to the charge, credit purchase, points mall, detail,
 * withdrawal and invoice screens. The balance is fetched through AccountService on create and
 * again on every resume. It is kept as formatted text in mMoney and then written to tvCurrent. The
 * toolbar's detail item opens a popup at the window's top right with three navigation entries. The
 * activity is registered with EventBus from onCreate until onDestroy, so a String event posted
 * elsewhere makes it show a withdrawal-success dialog.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Credits;
import com.loopeer.android.apps.bangtuike4android.model.enums.ProductType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

import de.greenrobot.event.EventBus;

public class MyWalletActivity extends BangTuiKeBaseActivity {
    @Bind(R.id.tv_current)
    TextView tvCurrent;
    @Bind(R.id.btn_charge)
    SeparateListItem charge;

    private Credits mCredits;
    private String mMoney;

    private MenuItem actionDetail;
    private AccountService mAccountService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        // The service must be set before getBalance, which uses it at once.
        mAccountService = ServiceFactory.getAccountService();
        getBalance();
        setHomeAsFinish(true);
        charge.getText1().setTextColor(getResources().getColor(R.color.theme_accent));
        // Pairs with the unregister in onDestroy; while registered, onEvent(String) receives every
        // String posted on the default bus.
        EventBus.getDefault().register(this);
    }


    /**
     * Requests the account detail with an empty string argument. The callback drops the result if
     * the activity is finishing or the response has no data, so a failed request leaves the
     * previous balance on screen.
     */
    private void getBalance() {
        mAccountService.getAccountDetail("", new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                if (isFinishing() || response.mData == null) return;
                // The account's money value is converted by StringUtils.intDivideHundred before
                // display; mMoney keeps that text so updateMoney can write it.
                mMoney = StringUtils.intDivideHundred(response.mData.money);
                updateMoney();
            }
        });
    }

    private void updateMoney() {
        tvCurrent.setText(mMoney);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mywallet, menu);
        actionDetail = menu.findItem(R.id.action_detail);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The analytics agent is told of the selection before it is handled and of the result
        // after.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_detail:
                showEditPopup();
                break;
        }
        VdsAgent.handleClickResult(new Boolean(true));
        // Returns true for every item, including ids not in the switch, so no selection falls
        // through to the superclass handler.
        return true;
    }

    @OnClick({R.id.btn_charge,R.id.buy_credit,R.id.buy_property})
    void skip(View view){
        switch (view.getId()){
            case R.id.btn_charge:
                Navigator.startMoneyOrCreditSelectActivity(this, ProductType.MONEY);
                break;
            case R.id.buy_credit:
                Navigator.startMoneyOrCreditSelectActivity(this, ProductType.CREDIT);
                break;
            case R.id.buy_property:
                Navigator.startScoreMallActivity(this);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume updates the balance after returning from the charge or
        // purchase screens. On first launch this makes a second request right after the one in
        // onCreate.
        getBalance();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The bus keeps a reference to each registered subscriber, so without this the destroyed
        // activity would stay reachable and keep receiving String events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //show the popup window
    private void showEditPopup() {
        // Inflated with no parent because the popup window hosts it; the three entries are looked
        // up in this view, not in the activity layout.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.view_mywallet_popup, null);
        TextView mDetail = ButterKnife.findById(contentView, R.id.mywallet_detail);
        TextView mWithdraw = ButterKnife.findById(contentView, R.id.mywallet_withdraw);
        TextView mInvoice = ButterKnife.findById(contentView, R.id.mywallet_invoice);

        // The last argument makes the popup focusable. Together with outside touches and a
        // background drawable, a tap outside it or the back key dismisses it.
        final PopupWindow editPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        editPopup.setOutsideTouchable(true);
        editPopup.setBackgroundDrawable(new BitmapDrawable());
        View rootview = getWindow().getDecorView(); // this activity's root view
        // 65 dp is converted to pixels for the offset below the top edge, while the 15 offset from
        // the right edge is passed as raw pixels.
        int off = DisplayUtils.dip2px(this, 65);
        VdsAgent.showAtLocation(editPopup, rootview, Gravity.TOP | Gravity.RIGHT, 15, off);
        // The slide-in runs as a view animation on the content, not as a window animation style of
        // the popup.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
        contentView.startAnimation(animation);

        mDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Each entry navigates and then dismisses the popup, so it is gone when the user
                // comes back; the detail screen is started with "pay".
                Navigator.startCreditsOrMoneyChargeDetail(MyWalletActivity.this,"pay");
                editPopup.dismiss();
            }
        });

        mWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Navigator.startWithdrawCountActivity(MyWalletActivity.this);
                editPopup.dismiss();
            }
        });

        mInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Navigator.startInvoiceActivity(MyWalletActivity.this);
                editPopup.dismiss();
            }
        });

    }



    /**
     * EventBus delivers any posted String here; the string's content is ignored and the dialog's
     * confirm callback is empty.
     */
    public void onEvent(String s) {
        DialogUtils.checkTitleConfirmDialog(this,
                getString(R.string.withdraw_success_toast),
                getString(R.string.dialog_confirm),
                new DialogUtils.DialogListener() {
                    @Override
                    public void oKBtn() {
                    }
                });
    }
}
