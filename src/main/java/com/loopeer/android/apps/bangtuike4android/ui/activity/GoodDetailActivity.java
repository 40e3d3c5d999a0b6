/*
 * Displays one product fetched from the server by the id in the "extra_product_id" intent extra,
 * and lets a logged-in user open a support chat or go on to payment. onCreate binds views and
 * creates the service, then requestData shows a progress indicator and requests the detail. The
 * callback fills the carousel, texts and web view and then sets up the buttons. Because product is
 * assigned only in that callback, the buttons get listeners only after data arrives. The WebView
 * is stopped and destroyed before the activity is torn down.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.model.enums.ProductType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SliderLayout;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.MeiQiaUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnMessageSendCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GoodDetailActivity extends BangTuiKeBaseActivity implements View.OnClickListener {

    public final String CREDIT = "credit";
    public final String PRODUCT = "product";
    public static final String BG_IMG_URL = "http://www.zj.xinhuanet.com/photo/2010-07/19/xin_4030707190914515592625.jpg";

    @Bind(R.id.slider)
    SliderLayout slider;
    @Bind(R.id.indicator)
    PagerIndicator indicator;
    @Bind(R.id.slider_container)
    FrameLayout sliderContainer;
    @Bind(R.id.good_name)
    TextView goodName;
    @Bind(R.id.good_desc)
    TextView goodDesc;
    @Bind(R.id.good_detail)
    WebView goodDetail;
    @Bind(R.id.btn_exchange)
    Button btnExchange;
    @Bind(R.id.goods_original_cast)
    TextView goodsOrginalCast;
    @Bind(R.id.btn_mechat)
    Button btnMechat;

    private CommonService mService;
    private Product product;
    private String mProductId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        ButterKnife.bind(this);
        init();
        requestData();
    }

    private void init() {
        mService = ServiceFactory.getCommonService();
    }

    /**
     * Both branches make the chat button visible; when isShow is false the exchange button keeps
     * its layout visibility and the chat button is relabelled. Listeners are attached in both
     * cases.
     */
    private void initBtnStatus() {
        if (product.isShow()) {
            btnMechat.setVisibility(View.VISIBLE);
            btnExchange.setVisibility(View.VISIBLE);
        } else {
            btnMechat.setVisibility(View.VISIBLE);
            btnMechat.setText(R.string.btn_text_bug);
        }

        btnExchange.setOnClickListener(this);
        btnMechat.setOnClickListener(this);
    }

    /**
     * Opens the chat with the current account and the stored client id, then sends the product's
     * greeting text through the chat manager; neither send callback acts on the result.
     */
    private void openMeiQia() {
        MeiQiaUtils meiQiaUtils = MeiQiaUtils.getMeiQiaUtilsInstance(this);
        meiQiaUtils.openMeiQia(AccountUtils.getCurrentAccount(), PrefUtils.getMeiQiaClienId(this));

        MQManager.getInstance(this).sendMQTextMessage(product.greeting,new OnMessageSendCallback(){

            @Override
            public void onSuccess(MQMessage mqMessage, int i) {

            }

            @Override
            public void onFailure(MQMessage mqMessage, int i, String s) {

            }
        });
    }

    private void requestData() {
        showProgressLoading("");
        // The id is read when the request is made and passed straight to getProductDetail; a
        // missing extra gives a null id.
        mProductId = getIntent().getStringExtra("extra_product_id");
        mService.getProductDetail(mProductId, new BaseHttpCallback<Product>() {
            @Override
            public void onRequestComplete(Response<Product> response) {
                super.onRequestComplete(response);
                // Views are updated only while the activity is alive and data came back; the
                // progress is dismissed whenever the activity is alive.
                if (!isFinishing()) {
                    // A null mData leaves product null and the buttons without listeners.
                    if (response.mData != null) {
                        setData(response);
                        initBtnStatus();
                    }
                    dismissProgressLoading();
                }
            }
        });
    }

    private void setData(Response<Product> response) {
        initCarousel(response.mData.cover);
        product = response.mData;
        // Title and description go through the html_text format and are parsed as HTML, so markup
        // in them is rendered rather than shown as text.
        goodName.setText(Html.fromHtml(getResources().getString(R.string.html_text, response.mData.title)));
        goodDesc.setText(Html.fromHtml(getResources().getString(R.string.html_text, response.mData.desc)));
        // The price is formatted by doubleToStringNoPoint and shown after a fixed prefix
        // character.
        goodsOrginalCast.setText("\uffe5" + StringUtils.doubleToStringNoPoint(response.mData.price));
        // The content is loaded as HTML with no base URL, JavaScript is switched off, and the
        // WebChromeClient is set through VdsAgent rather than directly on the view.
        goodDetail.loadDataWithBaseURL(null, response.mData.content, "text/html", "utf-8", null);
        WebSettings webSettings = goodDetail.getSettings();
        webSettings.setJavaScriptEnabled(false);
        VdsAgent.setWebChromeClient(goodDetail, new WebChromeClient());
    }

    /**
     * Builds a one-image list from the cover. Stopping auto-cycle and removing existing sliders
     * first keeps a repeated load from stacking slides; each slide crops to fill and uses the hint
     * color as its empty image.
     */
    private void initCarousel(String cover) {
        ArrayList<String> images = new ArrayList<>();
        images.add(cover);
        slider.stopAutoCycle();
        slider.removeAllSliders();
        for (int i = 0; i < images.size(); i++) {
            DefaultSliderView textSliderView = new DefaultSliderView(slider.getContext());
            textSliderView
                    .image(images.get(i))
                    .empty(R.color.text_color_hint)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);
            slider.addSlider(textSliderView);
        }
        slider.setCustomAnimation(new DescriptionAnimation());
        slider.setCustomIndicator(indicator);
        slider.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.CREDIT_MALL);
    }

    @Override
    protected void onPause() {
        // Page end is reported before super.onPause, the reverse of the order used in onResume.
        MobclickAgent.onPageEnd(ActionUtils.CREDIT_MALL);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the WebView destroyed before super.onDestroy, so it does not
        // outlive the activity.
        goodDetail.stopLoading();
        goodDetail.destroy();
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Both buttons need a logged-in account; otherwise any tap opens the fast login screen and
        // nothing else happens.
        if (AccountUtils.isLoggedIn()) {
            switch (view.getId()) {
                case R.id.btn_mechat:
                    openMeiQia();
                    break;
                case R.id.btn_exchange:
                    // The payment screen receives String.valueOf of the raw price, not the
                    // formatted text shown on this screen.
                    Navigator.startGoodPaymentActivity(this, ProductType.PRODUCT, product.id,
                            String.valueOf(product.price));
                    break;
                default:
                    break;
            }
        } else {
            Navigator.startLoginFastActivity(this);
        }
    }

}
