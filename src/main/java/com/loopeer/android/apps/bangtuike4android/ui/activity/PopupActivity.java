/*
 * Builds the promotion popup in code from the Promotion passed in the intent: an image above a
 * close button. Both views share one onClick, which finishes the popup after any navigation.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.HomeAdapter;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

/**
 * Shows a promotion's image with a close button. Tapping the image follows its link: an "app" link
 * opens inside the app, any other in the popup web view.
 */
public class PopupActivity extends BangTuiKeBaseActivity implements View.OnClickListener {
    private Promotion mPromotion;
    private SimpleDraweeView mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are built; the image URL, link type and link all come from it.
        mPromotion = (Promotion) getIntent().getSerializableExtra(Navigator.EXTRA_PROMOTION);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        mImage = new SimpleDraweeView(this);
        // Fresco's aspect ratio is width over height, so a 600 px wide image is drawn 800 px tall.
        mImage.setAspectRatio(0.75f);
        mImage.setOnClickListener(this);
        root.addView(mImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(this);
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        ImageDisplayUtils.displayImage(mImage, mPromotion.image);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Any view other than the image is the close button, which falls straight through to
        // finish.
        if (v == mImage) {
            // Calling equals on the constant sends a null linkType to the web view branch instead
            // of throwing.
            if (HomeAdapter.OPEN_ACITVITY.equals(mPromotion.linkType)) {
                Navigator.startActivityWithUrl(this, mPromotion.link);
            } else {
                Navigator.startPopupWebview(this, mPromotion.link);
            }
        }
        // Runs for both buttons after the next screen has been started, so the popup does not stay
        // beneath it.
        finish();
    }
}
