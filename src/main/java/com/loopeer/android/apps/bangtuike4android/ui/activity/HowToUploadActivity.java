/*
 * Help screen that explains how to capture an upload image. The UploadImageType passed under
 * "extra_upload_image" picks the title, the explanatory text and the illustration shown. The class
 * also has two translate animations on the image: one moves it up by part of its height and one
 * moves it back. Their listeners set the start and end flags.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.enums.UploadImageType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class HowToUploadActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.tv_info)         TextView    mTvInfo;
    @Bind(R.id.image_upload)    ImageView   mImgUpload;

    /**
     * When the extra holds no type, this is null and initView leaves the layout defaults
     * untouched.
     */
    UploadImageType mUploadImageType;

    /**
     * start and end record the animation phase. startAnimation sets end to 0 when it begins and
     * start to 1 when it finishes; endAnimation sets start to 0 when it begins and end to 1 when
     * it finishes.
     */
    private int start = 0;
    private int end = 1;
    private int preY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_upload_image);
        ButterKnife.bind(this);
        setToolbar();
        parseIntent();
        initView();
    }

    private void setToolbar() {
        setHomeAsFinish(true);
    }

    private void parseIntent() {
        // getExtras() must return non-null here, so the intent has to carry extras.
        mUploadImageType = (UploadImageType) getIntent().getExtras().getSerializable("extra_upload_image");
    }

    private void initView() {
        if (mUploadImageType != null) {
            mImgUpload.offsetTopAndBottom(mImgUpload.getHeight() / 2);
            // URL retitles the screen and hides the text. FRIEND_NUM and SHARE keep the default
            // title and set both text and image. CREDIT retitles the screen, sets the text and
            // hides the image, then falls into default, which only breaks.
            switch (mUploadImageType) {
                case URL:
                    setTitle("如何获得公众号连接");
                    mTvInfo.setVisibility(View.GONE);
                    mImgUpload.setImageResource(R.drawable.helper_office_article_url);
                    break;
                case FRIEND_NUM:
                    mTvInfo.setText(R.string.how_to_upload_friend_num);
                    mImgUpload.setImageResource(R.drawable.helper_friend_count);
                    break;
                case SHARE:
                    mTvInfo.setText(R.string.how_to_upload_share);
                    mImgUpload.setImageResource(R.drawable.helper_friend_circle);
                    break;
                case CREDIT:
                    setTitle("什么是积分上限");
                    mTvInfo.setText(R.string.what_is_max_credit);
                    mImgUpload.setVisibility(View.GONE);
                default:
                    break;
            }
        }
    }

    /**
     * Slides the image from -getY() back to its laid-out position over 500 ms and holds the end
     * state. getY is read when this method is called.
     */
    public void endAnimation() {
        Animation localTranslateAnimation = new TranslateAnimation(0, 0, -mImgUpload.getY(), 0);
        AnimationSet localAnimationSet = new AnimationSet(true);
        localAnimationSet.addAnimation(localTranslateAnimation);
        localAnimationSet.setDuration(500L);
        localAnimationSet.setFillAfter(true);
        localAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                start = 0;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                end = 1;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mImgUpload.startAnimation(localAnimationSet);
    }


    /**
     * Moves the image up by 35% of its own height over 500 ms and holds it there. For example, a
     * 400 px tall image ends 140 px higher.
     */
    public void startAnimation() {
        Animation localTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.35F);
        AnimationSet localAnimationSet = new AnimationSet(true);
        localAnimationSet.addAnimation(localTranslateAnimation);
        localAnimationSet.setDuration(500L);
        localAnimationSet.setFillAfter(true);
        localAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                end = 0;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                start = 1;
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mImgUpload.startAnimation(localAnimationSet);
    }


    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the base class's own teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same analytics key and must stay paired.
        MobclickAgent.onPageStart(ActionUtils.HOW_TO_GET_LINK_URL_WECHAT);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.HOW_TO_GET_LINK_URL_WECHAT);
    }
}
