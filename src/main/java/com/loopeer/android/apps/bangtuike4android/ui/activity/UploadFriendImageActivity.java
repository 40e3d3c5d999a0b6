/*
 * Lets the user pick one image, uploads a compressed copy, and then links the uploaded photo id to
 * the friend-count type passed in the intent. onCreate sets up the services and views, then after
 * a one-second delay drops the upload panel in with a bounce. The action button swaps the upload
 * panel and the rule panel, and either panel can be dragged upward and released to bounce back.
 * onActivityResult stores the first picked path in mUrl and enables submit. Submitting runs a
 * background task that scales, JPEG-encodes and writes the image to the cache directory, then
 * chains two network calls and finishes the activity.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Images;
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.model.enums.FriendNumType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.loopeer.android.librarys.imagegroupview.ImageGroupView;
import com.loopeer.android.librarys.imagegroupview.ImageUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit.mime.TypedFile;

public class UploadFriendImageActivity extends BangTuiKeBaseActivity implements ImageGroupView.OnAddButtonClickListener {

    @Bind(R.id.image_upload_view)
    ImageGroupView imageUploadView;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;
    @Bind(R.id.upload_container)
    LinearLayout uploadContainer;
    @Bind(R.id.action)
    TextView aciton;
    @Bind(R.id.upload_image_rule)
    LinearLayout tvRule;
    /**
     * True while the upload panel is the one showing, so the next action click reveals the rule
     * panel; onClick flips it after each swap.
     */
    private boolean actionStatus = true;
    private CommonService mCommonService;
    private AccountService mAccountService;
    private SharedPreferences mSharedPreference;

    /**
     * Local path of the first picked image, or null. It is the only input to the upload task and
     * decides whether submit is enabled.
     */
    private String mUrl;

    /**
     * Read from the intent extra; its toString is sent with the photo id once the upload succeeds.
     */
    private FriendNumType mFriendNumType;
    /**
     * Kept as fields so onDestroy can remove the delayed drop-in runnable.
     */
    private Handler handler;

    private Runnable runAble;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image_friend);
        setHomeAsFinish(true);
        init();
        parseIntent();
        setUpView();
        startDownAnimation();
        // Each panel gets its own listener instance, so each keeps its own startY.
        uploadContainer.setOnTouchListener(new UploadTouchListener());
        tvRule.setOnTouchListener(new UploadTouchListener());
    }

    private void startDownAnimation() {
        handler = new Handler();
        runAble = new Runnable() {
            @Override
            public void run() {
                // Moves the container from one full height above its resting y of 0 down to 0. For
                // example, a 300px-tall panel animates y from -300 to 0. getHeight is read inside
                // the runnable, a second after onCreate, once layout has normally measured the
                // view.
                ObjectAnimator animator = ObjectAnimator.ofFloat(uploadContainer,"y",new float[]{-uploadContainer.getHeight(),0});
                animator.setDuration(1000).setInterpolator(new BounceInterpolator());
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The isFinishing checks keep the listener off the views of a closing
                        // activity. The action button stays unclickable during the drop, so a swap
                        // cannot start mid-bounce.
                        if(!isFinishing()) {
                            uploadContainer.setVisibility(View.VISIBLE);
                            aciton.setClickable(false);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(!isFinishing()) {
                            aciton.setClickable(true);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();

            }
        };
        // The drop is posted rather than started at once, so it runs one second later through the
        // same handler that onDestroy clears.
        handler.postDelayed(runAble,1000);
    }

    /**
     * Lets the user drag the visible panel upward and springs it back on release. onTouch returns
     * true for every event, so the view keeps receiving the whole gesture.
     */
    private class UploadTouchListener implements View.OnTouchListener {
        private float startY;
        private float dy;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float uploadContainerY = uploadContainer.getY();
            float rullContiainerY = tvRule.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // On release, a panel bounces back only if it sits above its resting position
                    // (y < 0). The value passed is the finger travel plus the panel's current
                    // offset, and doHalfDownAnimation uses it to choose where the return starts.
                    if (uploadContainerY < 0 && uploadContainer.getVisibility() == View.VISIBLE) {
                        doHalfDownAnimation(uploadContainer, startY - event.getY() + uploadContainerY);

                    }
                    if (rullContiainerY < 0 && tvRule.getVisibility() == View.VISIBLE) {
                        doHalfDownAnimation(tvRule, startY - event.getY() + rullContiainerY);

                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    dy = startY - event.getY();
                    // Only an upward drag (startY greater than the current y) moves anything, and
                    // it moves only the visible panel. The upload panel wins when both report
                    // VISIBLE.
                    if (dy > 0) {
                        if (uploadContainer.getVisibility() == View.VISIBLE) {
                            uploadContainer.setY(-dy + uploadContainerY);
                        } else if (tvRule.getVisibility() == View.VISIBLE) {
                            tvRule.setY(-dy + rullContiainerY);
                        }
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Bounces the view back to y 0 from a start no higher than one full height above it. With
     * height 300, y = -120 gives 120 - 300 = -180, so the start is -180. With y = -450, 450 - 300
     * = 150 is >= 0, so the start is clamped to -300.
     */
    private void doHalfDownAnimation(View view, float y) {
        ObjectAnimator downAnimator = ObjectAnimator.ofFloat(view, "y", new float[]{Math.abs(y) - view.getHeight() >= 0 ? -view.getHeight() : Math.abs(y) - view.getHeight(), 0});
        downAnimator.setDuration(600).setInterpolator(new BounceInterpolator());
        downAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Re-enables the action button after a drag release, unless the activity is
                // closing.
                if(!isFinishing()) {
                    aciton.setClickable(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        downAnimator.start();
    }

    /**
     * Slides upView up out of sight over 600 ms. When that ends, it hides upView, shows downView
     * and starts a 1000 ms bouncing drop of downView from one height above to 0. The action button
     * is unclickable from the start of the up move until the drop ends, so swaps cannot overlap.
     */
    public void startUpAndDownAnimation(final View upView, final View downView) {
        final ObjectAnimator downAnimator = ObjectAnimator.ofFloat(downView, "y", new float[]{-downView.getHeight(), 0});
        downAnimator.setDuration(1000).setInterpolator(new BounceInterpolator());
        downAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(!isFinishing()) {
                    aciton.setClickable(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ObjectAnimator upAnimator = ObjectAnimator.ofFloat(upView, "y", new float[]{0, -upView.getHeight()});
        upAnimator.setDuration(600);
        upAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(!isFinishing()) {
                    upView.setVisibility(View.VISIBLE);
                    aciton.setClickable(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(!isFinishing()) {
                    downView.setVisibility(View.VISIBLE);
                    upView.setVisibility(View.INVISIBLE);
                    // downAnimator is created first and declared final so this listener can start
                    // it once the up move ends.
                    downAnimator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        upAnimator.start();
    }

    private void init() {
        mCommonService = ServiceFactory.getCommonService();
        mAccountService = ServiceFactory.getAccountService();
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
    }

    private void parseIntent() {
        // The submit flow later calls toString on this value, so callers are expected to pass this
        // extra.
        mFriendNumType = (FriendNumType) getIntent().getSerializableExtra("extra_friend_num_type");
    }

    private void setUpView() {
        imageUploadView.setOnAddButtonClickListener(this);
        imageUploadView.setFragmentManager(getSupportFragmentManager());
        imageUploadView.setUnionKey(AccountUtils.getCurrentAccountId());
    }

    @OnClick({R.id.btn_submit, R.id.tv_screenshoot_tip, R.id.action})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_submit:
                doUploadImage();
                break;
            case R.id.tv_screenshoot_tip:
                Navigator.startWeChatActivity(this);
                break;
            case R.id.action:
                // While the upload panel is showing, it slides up and the rule panel drops in, and
                // the button text changes to the acknowledgement string. The else branch reverses
                // the swap and restores the upload prompt text.
                if (actionStatus) {
                    startUpAndDownAnimation(uploadContainer, tvRule);
                    aciton.setText(R.string.i_know);
                } else {
                    startUpAndDownAnimation(tvRule, uploadContainer);
                    aciton.setText(R.string.upload_image_tip);
                }
                actionStatus = !actionStatus;
                break;
        }
    }

    private void doUploadImage() {
        // This progress dialog is dismissed here only on a failed file write; otherwise it stays
        // up until doUploadImageId's call completes.
        showProgressLoading(R.string.upload_image_uploading_photo);
        new AsyncTask<String, Integer, File>() {
            @Override
            protected File doInBackground(String... params) {
                // The image is scaled to the screen, compressed again, then JPEG-encoded at
                // quality 30 into memory. The bitmap is recycled once its bytes have been
                // captured.
                Bitmap scalebmp = ImageUtils.imageZoomByScreen(UploadFriendImageActivity.this, params[0]);
                Bitmap scalebmp2 = ImageUtils.compressImage(scalebmp);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                scalebmp2.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
                scalebmp2.recycle();
                // A timestamped name in the cache directory keeps each attempt's file distinct.
                File file = new File(StorageUtils.getCacheDirectory(UploadFriendImageActivity.this), System.currentTimeMillis() + ".jpg");
                file.getAbsolutePath();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    fos.write(byteArrayOutputStream.toByteArray());
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning null tells onPostExecute to hide the progress dialog and stop
                    // before any network call.
                    return null;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                return file;
            }

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                if (file == null) {
                    dismissProgressLoading();
                    return;
                }
                // The calls are chained: the photo id from this response feeds doUploadImageId,
                // and a new Product is then posted on the default EventBus.
                mCommonService.doUploadImage(new TypedFile("image/*", file), new BaseHttpCallback<Images>() {
                    @Override
                    public void onRequestComplete(Response<Images> response) {
                        super.onRequestComplete(response);
                        doUploadImageId(response.mData);
                        EventBus.getDefault().post(new Product());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stores 1 in the default preferences under the current account id used as
                        // the key. This runs in onFinish rather than onRequestComplete.
                        mSharedPreference.edit().putInt(AccountUtils.getCurrentAccountId(), 1).commit();
                    }
                });
            }
        }.execute(mUrl);

    }

    private void doUploadImageId(Images images) {
        // Sends the uploaded photo id with the friend-count type. On completion it refreshes the
        // account, shows the check toast, dismisses the progress dialog, finishes the activity,
        // and posts a second Product event.
        mAccountService.uploadFriendImageId(images.photoId, mFriendNumType.toString(), new BaseHttpCallback() {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
                getAccountData();
                showToast(R.string.account_upload_friend_check);
                dismissProgressLoading();
                finish();
                EventBus.getDefault().post(new Product());
            }
        });
    }

    private void getAccountData() {
        // Passes an empty id. When the response carries data, that account becomes the current one
        // and is persisted with AccountUtils.save.
        mAccountService.getAccountDetail("", new com.laputapp.http.BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                if (null != response.mData) {
                    AccountUtils.setCurrentAccount(response.mData);
                    AccountUtils.save();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results reach the image view. A cancelled pick leaves mUrl and the
        // submit button as they were.
        if (resultCode == Activity.RESULT_OK) {
            imageUploadView.onParentResult(requestCode, data);

            if (imageUploadView.getLocalUrls().size() > 0) {
                // Only the first picked image is ever uploaded; an empty selection clears mUrl,
                // which disables submit.
                mUrl = imageUploadView.getLocalUrls().get(0).toString();
            } else {
                mUrl = null;
            }
            updateBtn();
        }
    }

    private void updateBtn() {
        // Submit is enabled only when mUrl is non-null and non-empty.
        btnSubmit.setEnabled(!TextUtils.isEmpty(mUrl));
    }

    @Override
    public boolean onAddButtonClick() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause bracket the time this screen is in the
        // foreground.
        MobclickAgent.onPageStart(ActionUtils.UPLOAD_IMAGE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.UPLOAD_IMAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending callbacks drops the delayed drop-in if the activity is destroyed
        // within its first second.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

}
