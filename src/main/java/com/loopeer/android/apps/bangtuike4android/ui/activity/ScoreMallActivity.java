/*
 * Score-mall screen with an image carousel on top and a tabbed pager whose tabs come from the
 * server. onCreate binds the views, then starts two asynchronous CommonService requests: one for
 * carousel items and one for tabs. Each callback returns early when the activity is finishing or
 * the data is null. Otherwise the carousel callback rebuilds the slider, and the tab callback
 * creates one ScoreMallFragment per MallTab. The options menu opens the order-history screen, and
 * page timing is reported under ActionUtils.CREDIT_MALL.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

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
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.model.MallTab;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ViewPagerAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.ScoreMallFragment;
import com.loopeer.android.apps.bangtuike4android.ui.view.SliderLayout;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithTipTabLayout;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ScoreMallActivity extends BangTuiKeBaseActivity {
    @Bind(R.id.slider)
    SliderLayout slider;
    @Bind(R.id.indicator)
    PagerIndicator indicator;
    @Bind(R.id.slider_container)
    FrameLayout sliderContainer;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tabs)
    WithTipTabLayout mTabs;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Starts empty and is replaced as a whole by the server list, never appended to.
     */
    protected List<Carousel> mCarousels = new ArrayList<>();
    protected Fragment mFragment;
    protected FragmentManager mFragmentManager;

    private ViewPagerAdapter mAdapter;
    private CommonService mCommonService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_mall);
        ButterKnife.bind(this);
        // initData sends the requests; the views it will touch are already bound on the line
        // above.
        initData();
        initToolbar();
    }

    private void initToolbar() {
        setHomeAsFinish(true);
    }


    private void initData() {
        // initCarousel must run first because it assigns mCommonService, which initFragment uses
        // directly; swapping the two calls gives a NullPointerException.
        initCarousel();
        initFragment();
    }

    protected void initCarousel() {
        mCommonService = ServiceFactory.getCommonService();
        mCommonService.getMallCarousel(new BaseHttpCallback<List<Carousel>>() {
            @Override
            public void onRequestComplete(Response<List<Carousel>> response) {
                super.onRequestComplete(response);
                // Skips view work on an activity that is closing; when the data is null, the
                // slider keeps whatever it showed before.
                if (isFinishing() || response.mData == null) return;
                mCarousels = response.mData;
                setUpCarousel();
            }
        });
    }

    protected void initFragment() {
        mCommonService.getMallTabs(new BaseHttpCallback<List<MallTab>>() {
            @Override
            public void onRequestComplete(Response<List<MallTab>> response) {
                super.onRequestComplete(response);
                if (isFinishing() || response.mData == null) return;
                // A new adapter is built each time this callback runs, and each MallTab becomes
                // one page, in server order.
                mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
                for (MallTab mallTab : response.mData) {
                    ScoreMallFragment scoreMallFragment = new ScoreMallFragment();
                    scoreMallFragment.setType(mallTab.type);
                    // The tab title is mallTab.desc, and the fragment is told mallTab.type.
                    mAdapter.addFragment(scoreMallFragment, mallTab.desc);
                }
                mViewPager.setAdapter(mAdapter);
                mTabs.setupWithViewPager(mViewPager);
                // With three or fewer tabs they share a fixed width, and with four or more the
                // strip scrolls. For example, 3 tabs give MODE_FIXED and 4 give MODE_SCROLLABLE;
                // an empty list gives size 0 and so MODE_FIXED with no tabs.
                if (response.mData.size() <= 3) {
                    mTabs.setTabMode(TabLayout.MODE_FIXED);
                } else {
                    mTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
                mTabs.setTabSelectedListener(new WithTipTabLayout.TabSelectedListener() {
                    @Override
                    public void onSelected(int position) {

                    }
                });
            }
        });
    }

    protected void setUpCarousel() {
        // Auto-cycling stops and the old slides are removed before the new ones are added, so a
        // repeated call does not duplicate slides.
        slider.stopAutoCycle();
        slider.removeAllSliders();
        // carousel is final so each slide's click listener captures its own item.
        for (final Carousel carousel : mCarousels) {
            DefaultSliderView textSliderView = new DefaultSliderView(slider.getContext());
            textSliderView
                    .image(carousel.image)
                    .empty(R.color.text_color_hint)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);
            slider.addSlider(textSliderView);
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    // TASK items open the good detail screen with carousel.link, WEB items open
                    // carousel.link as a web page, and any other type does nothing on click.
                    if (carousel.type == Carousel.RelationType.TASK) {
                        Navigator.startGoodDetailActivity(ScoreMallActivity.this, carousel.link);
                    }
                    if (carousel.type == Carousel.RelationType.WEB) {
                        Navigator.openWeb(ScoreMallActivity.this, carousel.link);
                    }
                }
            });

        }
        slider.setCustomAnimation(new DescriptionAnimation());
        // 8000 is passed as the slider's duration; the indicator is attached before start so it
        // follows the new slides.
        slider.setDuration(8000);
        slider.setCustomIndicator(indicator);
        slider.start();
    }

    /**
     * Returns the bound app bar, or null before binding and after unbinding.
     */
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_history; returning true lets the menu show.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The home item closes the screen and action_detail opens the order history; any other
        // item still falls through to return true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_detail:
                Navigator.startPropertyOrderHistoryActivity(this);
                break;
        }
        // The handled result, always true here, is reported to VdsAgent before it is returned.
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }
}
