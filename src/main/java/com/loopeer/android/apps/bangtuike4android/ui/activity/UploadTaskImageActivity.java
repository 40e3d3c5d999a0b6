/*
 * Lets the user choose one image for a task and submits it in two chained requests. The image file
 * is uploaded first, and the photo id that comes back is then attached to the task id read from
 * the "extra_id" extra. mUrl holds the chosen local path. It is restored from preferences keyed by
 * task id, replaced by picker results, cleared on delete, and keeps the submit button enabled only
 * while it is non-empty. When the second request completes, the path is stored for the task, the
 * result carries the response tips, and the activity finishes.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.laputapp.model.TipsEntity;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.Images;
import com.loopeer.android.apps.bangtuike4android.model.enums.UploadImageType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.loopeer.android.librarys.imagegroupview.ImageGroupView;
import com.loopeer.android.librarys.imagegroupview.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit.mime.TypedFile;

public class UploadTaskImageActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.image_upload_view)
    ImageGroupView imageUploadView;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tv_screenshoot_tip)
    TextView tvScreenshootTip;
    @Bind(R.id.image)
    ImageView mImage;

    /**
     * Task id from the launching intent; it is null if the extra is absent, and it keys both the
     * stored photo path and the attach request.
     */
    private String mTaskId;
    private CommonService mCommonService;
    private TaskService mTaskService;
    /**
     * Local path of the selected image. Null or empty means there is nothing to submit.
     */
    private String mUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        ButterKnife.bind(this);
        // Must run before setUpView, which reads the stored photo path by mTaskId.
        parseIntent();
        setHomeAsFinish(true);
        mCommonService = ServiceFactory.getCommonService();
        mTaskService = ServiceFactory.getTaskService();
        setUpView();
    }

    private void parseIntent() {
        mTaskId = getIntent().getStringExtra("extra_id");
    }

    private void setUpView() {
        mImage.setVisibility(View.GONE);
        // A path saved after an earlier submit for this task is shown again and enables submit
        // straight away.
        mUrl = PrefUtils.getPrefSharePhotoUrl(this, mTaskId);
        if (!TextUtils.isEmpty(mUrl)) {
            imageUploadView.setLocalPhotos(new ArrayList<>(Arrays.asList(mUrl)));
            updateBtn();
        }

        imageUploadView.setFragmentManager(getSupportFragmentManager());
        // Passes the current account id to the image view as its union key.
        imageUploadView.setUnionKey(AccountUtils.getCurrentAccountId());
        imageUploadView.setOnCustomClickListener(new ImageGroupView.OnCustomClickListener() {
            @Override
            public void onCustomClick() {
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 2001 is matched in onActivityResult, which hands the picked image
                // to the image view.
                startActivityForResult(i, 2001);
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.tv_screenshoot_tip, R.id.text_upload_image_tip})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_submit:
                // Reached only while mUrl is non-empty, because updateBtn keeps the button
                // disabled otherwise.
                doUploadImage();
                break;
            case R.id.tv_screenshoot_tip:
                Navigator.startWeChatActivity(this);
                break;
            case R.id.text_upload_image_tip:
                Navigator.startHowToUploadActivity(this, UploadImageType.SHARE);
                break;
        }
    }

    /**
     * Scales the image to the screen, compresses it, writes it as JPEG at quality 30 to a cache
     * file, and uploads it. The returned photo id is then attached to the task in doUploadImageId.
     * The progress shown here is dismissed in that second callback, or here when the file can't
     * be written.
     */
    private void doUploadImage() {
        showProgressLoading(R.string.upload_image_uploading_photo);
        // Scales the image at mUrl to the screen before compressing, which keeps the upload size
        // down.
        Bitmap scalebmp = ImageUtils.imageZoomByScreen(this, mUrl);
        final Bitmap bmp = ImageUtils.compressImage(scalebmp);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        // The bitmap can be recycled here because its JPEG bytes are already held in baos.
        bmp.recycle();
        // The name uses the current time in milliseconds, so each submit writes a new cache file.
        final File file = new File(StorageUtils.getCacheDirectory(UploadTaskImageActivity.this), System.currentTimeMillis() + ".jpg");
        final String filePath = file.getAbsolutePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            // On a write failure no request is sent, so the progress must be dismissed here.
            dismissProgressLoading();
            return;
        }
        TypedFile photo = new TypedFile("image/*", file);
        mCommonService.doUploadImage(photo, new BaseHttpCallback<Images>() {
            @Override
            public void onRequestComplete(Response<Images> response) {
                super.onRequestComplete(response);
                // This result is later replaced by the one set in doUploadImageId when the attach
                // request completes.
                setActivityResult(response.mTips);
                showToast(response.mMsg);
                doUploadImageId(response.mData);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                deleteDatabase(filePath);
            }
        });
    }

    /**
     * Puts the response tips under "extra_tips" with RESULT_OK. The last call before finish
     * decides what the caller receives.
     */
    private void setActivityResult(TipsEntity mTips) {
        Intent intent = new Intent();
        intent.putExtra("extra_tips",mTips);
        setResult(RESULT_OK,intent);
    }

    private void doUploadImageId(Images images) {
        mTaskService.uploadImageId(mTaskId, images.photoId, new BaseHttpCallback() {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
                // Overwritten a few lines later by setActivityResult, which adds the tips.
                setResult(RESULT_OK);
                showToast(response.mMsg);
                // Stored under the task id, so reopening this screen for the same task shows the
                // submitted image.
                PrefUtils.setPrefSharePhotoUrl(UploadTaskImageActivity.this, mTaskId, mUrl);
                // Ends the progress started in doUploadImage; the upload step's callback leaves it
                // showing.
                dismissProgressLoading();
                setActivityResult(response.mTips);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Codes 2001 and 2003 go to the image view, which updates its own list of local URLs
            // before mUrl is read from it.
            if (requestCode == 2001 || requestCode == 2003) {
                imageUploadView.onParentResult(requestCode, data);
                if (imageUploadView.getLocalUrls().size() > 0) {
                    // Only the first local URL is used, because this screen submits a single
                    // image.
                    mUrl = imageUploadView.getLocalUrls().get(0).toString();
                } else {
                    mUrl = null;
                }
                updateBtn();
            } else if (requestCode == 2004) {
                // Code 2004 carries the positions deleted in the image view. Any deletion clears
                // the stored path and the view, since at most one image is kept.
                ArrayList<Integer> deletePositions = (ArrayList<Integer>) data.getSerializableExtra("image_position");
                if (deletePositions != null && deletePositions.size() > 0) {
                    PrefUtils.setPrefSharePhotoUrl(this, mTaskId, "");
                    imageUploadView.setLocalPhotos(new ArrayList<>());
                    mUrl = null;
                    updateBtn();
                }
            }
        }
    }

    private void updateBtn() {
        // TextUtils.isEmpty covers both null and "", so either state disables submit.
        btnSubmit.setEnabled(!TextUtils.isEmpty(mUrl));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so that the analytics time for the page covers only
        // while it is shown.
        MobclickAgent.onPageStart(ActionUtils.UPLOAD_IMAGE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.UPLOAD_IMAGE);
    }
}
