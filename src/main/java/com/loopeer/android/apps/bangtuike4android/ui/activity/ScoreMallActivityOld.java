/*
 * Shows the old score mall screen: a collapsing app bar with an image carousel on top, and a
 * ScoreMallFragmentOld in the content area. onCreate binds the views, creates the fragment and
 * starts the carousel request, then sets the home button to finish and attaches the fragment. The
 * carousel request is asynchronous. Its callback replaces mCarousels and rebuilds the slider, so
 * the slider must already be bound when the response arrives. The protected init and setUp methods
 * are the points a subclass can override to supply a different fragment or carousel.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.ScoreMallFragmentOld;
import com.loopeer.android.apps.bangtuike4android.ui.view.SliderLayout;

import java.util.ArrayList;
import java.util.List;

public class ScoreMallActivityOld extends BangTuiKeBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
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

    /**
     * Set only in setUpFragment, and only when a fragment exists to attach.
     */
    protected FragmentManager mFragmentManager;

    /**
     * Created by initFragment; after a recreation it is swapped for the fragment the manager
     * restored.
     */
    protected Fragment mFragment;

    private CommonService mCommonService;

    /**
     * Starts empty and is replaced as a whole by each carousel response, not merged.
     */
    protected List<Carousel> mCarousels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_mall_old);
        // Binding must come before initData, because the carousel callback and setUpCarousel use
        // the bound slider and indicator.
        ButterKnife.bind(this);

        // initData only creates the fragment object; setUpView adds it to the layout afterwards.
        initData();
        initToolbar();
        setUpView();
    }

    private void initToolbar() {
        setHomeAsFinish(true);
    }

    private void initData() {
        initFragment();
        initCarousel();
    }

    protected void initCarousel() {
        // Each call fetches a fresh service from the factory and fires one request; the result is
        // applied only through the callback.
        mCommonService = ServiceFactory.getCommonService();
        mCommonService.getMallCarousel(new BaseHttpCallback<List<Carousel>>() {
            @Override
            public void onRequestComplete(Response<List<Carousel>> response) {
                super.onRequestComplete(response);
                // The whole list is replaced by the response data before the slider is rebuilt
                // from it.
                mCarousels = response.mData;
                setUpCarousel();
            }
        });
    }

    protected void initFragment() {
        mFragment = new ScoreMallFragmentOld();
    }

    private void setUpView() {
        setUpFragment();
    }

    protected void setUpFragment() {
        // If a subclass's initFragment leaves mFragment null, nothing is added to the content
        // area.
        if (mFragment != null) {
            mFragmentManager = getSupportFragmentManager();
            Fragment restored = mFragmentManager.findFragmentById(R.id.content);
            // After a recreation the manager already holds a fragment in the content container.
            // Keeping that one and discarding the new instance stops a second fragment from being
            // added on top of it.
            if (restored != null) {
                mFragment = restored;
                return;
            }
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.add(R.id.content, mFragment);
            transaction.commit();
        }
    }

    protected void setUpCarousel() {
        // Auto-cycling is stopped and the old slides are removed first, so a repeated response
        // rebuilds the carousel instead of adding to it.
        slider.stopAutoCycle();
        slider.removeAllSliders();
        // Each carousel entry becomes one image slide; while its image is not shown, the hint
        // color fills the slide.
        for (Carousel carousel : mCarousels) {
            DefaultSliderView textSliderView = new DefaultSliderView(slider.getContext());
            textSliderView
                    .image(carousel.image)
                    .empty(R.color.text_color_hint)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);
            slider.addSlider(textSliderView);
            // The listener keeps its own carousel entry, so a tap uses that slide's type and link.
            // TASK opens the old goods detail, WEB opens the link in a web page, and any other
            // type does nothing.
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    if(carousel.type == Carousel.RelationType.TASK){
                        Navigator.startOldGoodDetailActivity(ScoreMallActivityOld.this, carousel.link);
                    }
                    if(carousel.type == Carousel.RelationType.WEB){
                        Navigator.openWeb(ScoreMallActivityOld.this, carousel.link);
                    }
                }
            });
        }
        // Animation, duration and indicator are set after all slides are added, and start resumes
        // the cycling that was stopped above.
        slider.setCustomAnimation(new DescriptionAnimation());
        slider.setDuration(8000);
        slider.setCustomIndicator(indicator);
        slider.start();
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
