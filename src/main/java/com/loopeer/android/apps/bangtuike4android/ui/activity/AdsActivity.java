/*
 * Shows a full-screen launch ad from a cached image with a skip label, then goes on to the main
 * screen. onCreate reads the Ads object from the intent and shows its image. A Handler then runs a
 * once-per-second runnable that counts down on the label and opens the main screen when time runs
 * out. Tapping the image opens the main screen plus a target chosen by the ad type. Tapping the
 * label skips straight to the main screen. flag marks that the screen has been left, so coming
 * back goes straight to the main screen instead of resuming the countdown.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Ads;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;

public class AdsActivity extends AppCompatActivity implements View.OnClickListener {

    private Ads adsMoudle;
    private ImageView mImageAd;
    private TextView mTextJump;
    /**
     * Counts ticks. The first tick only raises it to 1, so the label starts changing from the
     * second tick.
     */
    private int mCountdown = 0;
    private final Handler handler = new Handler();
    /**
     * Ad length in ticks. With 4, the label reads 2, 1, 0, and the screen leaves on the fourth
     * tick.
     */
    private int mAdTime = 4;
    /**
     * Set by onPause or the home key, and checked in onResume.
     */
    private boolean flag = false;

    // Ticks once per second, updates the skip label and leaves after mAdTime ticks
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The next tick is posted before the work, so a thrown exception does not stop the
                // countdown. gotoMainActivity's removeCallbacks then cancels this just-posted
                // tick.
                handler.postDelayed(this, 1000);
                if (mCountdown < 1) {
                    mCountdown++;
                } else {
                    // The label is written and the counter advanced in one step. Example with
                    // mAdTime 4 and mCountdown 1: the label shows 4-1-1 = 2, and mCountdown
                    // becomes 2.
                    if (mCountdown <= mAdTime - 1) {
                        mTextJump.setText(Integer.toString(mAdTime - 1 - (mCountdown++)) + " 跳过");
                    }
                    // Becomes true on the tick that wrote "0", when mCountdown has just reached
                    // mAdTime.
                    if (mCountdown == mAdTime) {
                        gotoMainActivity();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        try {
            parseIntent();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
            Navigator.startMainActivity(this);
            finish();
        }

    }


    private void parseIntent() {
        adsMoudle = (Ads) getIntent().getSerializableExtra("adsmoudle");
    }


    private void initView() {
        mImageAd = (ImageView) findViewById(R.id.image_ad);
        mTextJump = (TextView) findViewById(R.id.tv_jump);
        // The image is read from the cache directory as "<id>.png". decodeFile returns null if it
        // is absent, and getWidth then throws into onCreate's catch.
        Bitmap bit = BitmapFactory.decodeFile(StorageUtils.getCacheDirectory(this) + "/" + adsMoudle.id + ".png");
        int bitWidth = bit.getWidth();
        int bitHight = bit.getHeight();
        // The target size equals the source size, so the image keeps its dimensions.
        Bitmap scaled = Bitmap.createScaledBitmap(bit, bitWidth, bitHight, true);
        mImageAd.setImageBitmap(scaled);
        mImageAd.setOnClickListener(this);
        mTextJump.setOnClickListener(this);
        handler.post(runnable);
    }

    private void gotoMainActivity() {
        Navigator.startMainActivity(this);
        // Removing callbacks stops further ticks after the main screen is opened.
        handler.removeCallbacks(runnable);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        // Ticks stop while paused, and the flag makes the next onResume go to the main screen.
        flag = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // flag is false on the first resume after onCreate, so the ad shows normally then.
        if (flag) {
            Navigator.startMainActivity(this);
            finish();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.image_ad:
                // The main screen always opens first, so the ad target opens on top of it. An
                // unmatched type leaves only the main screen.
                Navigator.startMainActivity(this);
                switch (adsMoudle.type) {
                    case "0":
                        Navigator.startPopupWebview(this, adsMoudle.link);
                        ActionUtils.actionWithMap(this, ActionUtils.LAUNCH_IMAGE, ActionUtils.LINK_TYPE, ActionUtils.URL);
                        break;
                    case "1":
                        Navigator.startTaskDetailActivity(this, String.valueOf(adsMoudle.task_id));
                        ActionUtils.actionWithMap(this, ActionUtils.LAUNCH_IMAGE, ActionUtils.LINK_TYPE, ActionUtils.TASK);
                        break;
                    case "2":
                        Navigator.startSubjectTaskActivity(this, adsMoudle.tag_id, adsMoudle.title);
                        ActionUtils.actionWithMap(this, ActionUtils.LAUNCH_IMAGE, ActionUtils.LINK_TYPE, ActionUtils.LIST);
                        break;
                }
                // The runnable is not removed on this path. onPause, which runs as the screen goes
                // away, stops the ticks.
                finish();
                break;
            case R.id.tv_jump:
                gotoMainActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns false without calling super, so the base class never handles it and the
            // ad cannot be dismissed with back.
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            flag = true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
