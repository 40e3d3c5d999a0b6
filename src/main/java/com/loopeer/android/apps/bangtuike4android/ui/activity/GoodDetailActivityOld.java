/*
 * Shows one product's details. onCreate binds the views, gets the common service and requests the
 * product whose id comes from the intent. When the response carries data, setData fills the image
 * carousel and text views and stores the product. initBtnStatus then labels the action button by
 * product type and login state and makes the activity its click listener. A click sends logged-out
 * users to fast login; for logged-in users, credit products get a redeem confirmation that calls
 * the redeem endpoint, and money products open a customer-service chat that sends the product's
 * greeting. onResume and onPause report the page to analytics.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.ProductOld;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SliderLayout;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.MeiQiaUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnMessageSendCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GoodDetailActivityOld extends BangTuiKeBaseActivity implements View.OnClickListener {

    public static final String BG_IMG_URL = "http://www.zj.xinhuanet.com/photo/2010-07/19/xin_4030707190914515592625.jpg";
    /**
     * product.type is compared against these two values; any other type leaves the button text
     * unchanged, and a logged-in click then does nothing.
     */
    public final int CREDIT = 0;
    public final int MONEY = 1;
    @Bind(R.id.slider)
    SliderLayout slider;
    @Bind(R.id.indicator)
    PagerIndicator indicator;
    @Bind(R.id.slider_container)
    FrameLayout sliderContainer;
    @Bind(R.id.good_name)
    TextView goodName;
    @Bind(R.id.good_score)
    TextView goodScore;
    @Bind(R.id.good_detail)
    TextView goodDetail;
    @Bind(R.id.btn_exchange)
    Button btnExchange;
    @Bind(R.id.goods_original_cast)
    TextView goodsOrginalCast;
    private CommonService mService;
    /**
     * mProductId is read from the intent in requestData and reused by doRedeem for the same
     * product.
     */
    private String mProductId;
    /**
     * product stays null until setData stores the first response that has data.
     */
    private ProductOld product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail_old);
        ButterKnife.bind(this);
        // ButterKnife.bind and init must come before requestData, because the request goes through
        // mService and its callback writes into the bound views.
        init();
        requestData();
    }

    private void init() {
        mService = ServiceFactory.getCommonService();
    }

    /**
     * Picks the text from two choices per type, using the login state at this moment: credit
     * products get the exchange text or exchange-after-login text, and money products get the buy
     * text or buy-after-login text.
     */
    private void initBtnStatus() {
        if (product.type == CREDIT)
            btnExchange.setText(AccountUtils.isLoggedIn() ? getResources().getString(R.string.btn_text_exchange) : getResources().getString(R.string.btn_text_exchange_after_login));
        else if (product.type == MONEY)
            btnExchange.setText(getResources().getString(AccountUtils.isLoggedIn() ? R.string.btn_text_bug : R.string.btn_text_bug_after_login));
        // The activity becomes the button's listener only here, once the product is known.
        btnExchange.setOnClickListener(this);
    }

    /**
     * Opens the chat for the current account with the stored client id, then sends
     * product.greeting as a text message; both send callbacks are empty, so the send result is
     * ignored.
     */
    private void openMeiQia() {
        MeiQiaUtils meiQiaUtils = MeiQiaUtils.getMeiQiaUtilsInstance(this);
        meiQiaUtils.openMeiQia(AccountUtils.getCurrentAccount(), PrefUtils.getMeiQiaClienId(this));
        MQManager.getInstance(this).sendMQTextMessage(product.greeting, new OnMessageSendCallback() {
            @Override
            public void onFailure(MQMessage mqMessage, int i, String s) {

            }

            @Override
            public void onSuccess(MQMessage mqMessage, int i) {

            }
        });
    }

    /**
     * Only the confirm action is handled here, and it starts doRedeem.
     */
    private void showRedeemConfirmDialog() {
        DialogUtils.checkConfirmDialog(this, R.string.exchange_dialog_title, R.string.dialog_no, R.string.dialog_yes, new DialogUtils.DialogListener() {
            @Override
            public void oKBtn() {
                doRedeem();
            }
        });
    }

    /**
     * Shows the loading indicator and posts mProductId to the redeem endpoint. On completion it
     * toasts the server's message. The indicator is dismissed on both completion and failure.
     */
    private void doRedeem() {
        showProgressLoading("");
        mService.doProductRedeem(mProductId, new BaseHttpCallback() {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
                showToast(response.mMsg);
                dismissProgressLoading();
            }

            @Override
            public void onRequestFailure(Response response) {
                super.onRequestFailure(response);
                dismissProgressLoading();
            }
        });
    }

    private void showRedeemResultDialog(String msg) {
        new AlertDialog.Builder(this).setTitle(msg)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * getStringExtra gives null when the extra is missing, and that null is passed to the service
     * as is.
     */
    private void requestData() {
        showProgressLoading("");
        mProductId = getIntent().getStringExtra("extra_product_id");
        mService.getProductDetailOld(mProductId, new BaseHttpCallback<ProductOld>() {
            @Override
            public void onRequestComplete(Response<ProductOld> response) {
                super.onRequestComplete(response);
                // Dismisses the loading indicator and returns without touching any other view when
                // the activity is finishing or the response has no data. In that case the button
                // never gets a click listener.
                if (isFinishing() || response.mData == null) {
                    dismissProgressLoading();
                    return;
                }
                // setData must run before initBtnStatus, because initBtnStatus reads product.type,
                // which setData stores.
                setData(response);
                initBtnStatus();
                dismissProgressLoading();
            }
        });
    }

    /**
     * Each value is formatted into the same R.string.html_text template and rendered through
     * Html.fromHtml. The card credit goes to the score view and the price goes to the
     * original-cost view.
     */
    private void setData(Response<ProductOld> response) {
        initCarousel(response.mData.images);
        product = response.mData;
        goodName.setText(Html.fromHtml(getResources().getString(R.string.html_text, response.mData.name)));
        goodScore.setText(Html.fromHtml(getResources().getString(R.string.html_text, response.mData.cardCredit)));
        goodDetail.setText(Html.fromHtml(getResources().getString(R.string.html_text, response.mData.desc)));
        goodsOrginalCast.setText(Html.fromHtml(getResources().getString(R.string.html_text, response.mData.price)));
    }

    /**
     * Stops cycling and removes the old slides first, so a repeated call replaces the carousel
     * rather than appending to it. Each image URL becomes one center-cropped slide with a fallback
     * color. The indicator and animation are then attached and cycling restarts. An empty list
     * yields no slides, but start is still called.
     */
    private void initCarousel(ArrayList<String> images) {
        slider.stopAutoCycle();
        slider.removeAllSliders();
        for (int i = 0; i < images.size(); i++) {
            DefaultSliderView textSliderView = new DefaultSliderView(slider.getContext());
            textSliderView.image(images.get(i))
                    .empty(R.color.text_color_hint)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);
            slider.addSlider(textSliderView);
        }
        slider.setCustomAnimation(new DescriptionAnimation());
        slider.setCustomIndicator(indicator);
        slider.start();
    }

    /**
     * onResume and onPause bracket the page view for analytics under the same key, so the two
     * calls must stay matched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.CREDIT_MALL);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.CREDIT_MALL);
    }
    /**
     * Login is checked at click time, not taken from the button text. For example, a type of 0
     * while logged in shows the redeem confirmation, a type of 1 opens the chat, and any tap while
     * logged out opens fast login.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (AccountUtils.isLoggedIn()) {
            if (product.type == CREDIT)
                showRedeemConfirmDialog();
            else if (product.type == MONEY)
                openMeiQia();
        } else
            Navigator.startLoginFastActivity(this);
    }
}
