/*
 * Screen where a newly registered user must set an avatar and a nickname before reaching the main
 * screen. A text watcher copies the nickname from the name field into a shared PersonInfoParams,
 * and the avatar URI comes back through onActivityResult from either a camera activity or the
 * system picker. Pressing the first button checks both, uploads a compressed JPEG, writes the
 * returned photo id into the same params and sends the account update, whose reply decides which
 * main-screen launch to make. A WeChat login path instead binds the social account and also ends
 * on the main screen, while the back key is intercepted.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.Response;
import com.laputapp.widget.ForegroundLinearLayout;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.PersonInfoParams;
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Images;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMSocialHelper;
import com.loopeer.android.librarys.imagegroupview.GetImageDialogFragment;
import com.loopeer.android.librarys.imagegroupview.ImageDisplayHelper;
import com.loopeer.android.librarys.imagegroupview.ImageUtils;
import com.loopeer.android.librarys.imagegroupview.UserCameraActivity;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import retrofit.mime.TypedFile;

public class PersonInfoEditFirstActivity extends BangTuiKeBaseActivity implements UMSocialHelper.Callbacks {
    @Bind(R.id.person_info_avatar)
    SimpleDraweeView personInfoAvatar;
    @Bind(R.id.person_info_name)
    EditText personInfoName;
    @Bind(R.id.person_info_nickname_layout)
    ForegroundLinearLayout personInfoNicknameLayout;
    @Bind(R.id.btn_first)
    Button btnFirst;

    /**
     * Holds this activity; the dialog listeners cast it back to Activity to start activities for a
     * result.
     */
    private Context mContext;
    private CommonService mCommonService;
    private AccountService mAccountService;
    /**
     * Shared request body: the text watcher fills nickname, the upload callback fills photo_id,
     * and submit sends it.
     */
    private PersonInfoParams mPersonInfoParams;
    private Uri mURi;
    /**
     * Avatar chosen on this screen; the first button refuses to go on while it is null, and
     * updateImage prefers it over mURi.
     */
    private Uri mLocalUri;
    private String mSex;
    private boolean SHOW_REGISTER_DIALOG = true;
    private UMSocialHelper socialHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_edit_first);
        ButterKnife.bind(this);
        setHomeAsFinish(false);
        initToolbar();
        init();
        // setData must run after ButterKnife.bind, because initTextWatch uses the bound name
        // field.
        setData();
    }

    private void init() {
        mContext = this;
        mCommonService = ServiceFactory.getCommonService();
        mAccountService = ServiceFactory.getAccountService();
        socialHelper = new UMSocialHelper(this,this);
    }

    private void setData() {
        // Created fresh, so nickname and photo_id stay unset until the watcher or the upload
        // callback fills them.
        mPersonInfoParams = new PersonInfoParams();
        initTextWatch();
    }

    private void initTextWatch() {
        // Limits what can be typed with an InputLengthFilterUtils built with a limit of 24.
        personInfoName.setFilters(new InputFilter[]{new  InputLengthFilterUtils(24)});
        personInfoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including setText from updateView, rewrites nickname, so it mirrors
                // the field's current text; it stays null only if the field never changed.
                mPersonInfoParams.nickname = s.toString();
            }
        });
    }

    private void initToolbar() {
        setHomeAsFinish(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super is never reached and a toast is shown instead, so the activity's own
        // back handling does not start here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showToast("请填写信息哦~");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.third_login_wechat, R.id.person_info_avatar, R.id.person_info_name,
            R.id.person_info_nickname_layout, R.id.btn_first})
    public void onClick(View view) {
        // Any click except one on the name field itself hides that field's cursor and the soft
        // keyboard before the click is handled.
        if (view.getId() != R.id.person_info_name) {
            setTextNickNameEvent();
        }
        switch (view.getId()) {
            case R.id.third_login_wechat:
                socialHelper.doLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.person_info_nickname_layout:
                break;
            case R.id.person_info_name:
                break;
            case R.id.person_info_avatar:
                doSelectPhoto();
                break;
            case R.id.btn_first:
                // Both checks must pass before uploading; TextUtils.isEmpty also treats a null
                // nickname, as before any typing, as empty.
                if (mLocalUri == null) {
                    showToast(R.string.info_select_avatar);
                    return;
                }
                if (TextUtils.isEmpty(mPersonInfoParams.nickname)) {
                    showToast(R.string.info_edit_name);
                    return;
                }
                // doPostImage only starts the upload; the ActionUtils.action call below runs at
                // once, without waiting for the upload or the account update.
                doPostImage();
                ActionUtils.action(this, ActionUtils.FIRST_REGISTER_PERSONINFO_EDIT_NEXT);

                break;
        }
    }

    /**
     * Scales the picked image to the screen, compresses it and writes it as a JPEG to the cache
     * directory. On a successful upload it stores photo_id and calls submit. The progress shown
     * here is dismissed in submit's callback, or here when writing the file or the upload fails.
     */
    private void doPostImage() {
        if (mLocalUri != null) {
            showProgressLoading("");
            String url =  ImageUtils.getPathOfPhotoByUri(getApplicationContext(), mLocalUri);
            Bitmap scalebmp = ImageUtils.imageZoomByScreen(this, url);
            Bitmap scalebmp2 = ImageUtils.compressImage(scalebmp);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 30 of 100 keeps the uploaded JPEG small; the bitmap is recycled right after,
            // because only the encoded bytes are used from here on.
            scalebmp2.compress(Bitmap.CompressFormat.JPEG,30, byteArrayOutputStream);
            scalebmp2.recycle();
            // The timestamp name gives each attempt its own file in the image loader's cache
            // directory.
            File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(byteArrayOutputStream.toByteArray());
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgressLoading();
                return;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Wraps the cached file for the upload call with a generic image MIME type.
            TypedFile photo = new TypedFile("image/*", file);
            mCommonService.doUploadImage(photo, new BaseHttpCallback<Images>(){
                @Override
                public void onRequestComplete(Response<Images> response) {
                    super.onRequestComplete(response);
                    if (response.isSuccessed()) {
                        Images data = response.mData;
                        // A success with no data falls through to the dismiss below, as does any
                        // failed response.
                        if (data != null){
                            mPersonInfoParams.photo_id = data.photoId;
                            submit();
                            return;
                        }
                    }
                    dismissProgressLoading();
                }
            });
        }
    }

    /**
     * Within this class it is called only from the upload callback, after photo_id has been set,
     * and it sends the nickname and photo id together.
     */
    void submit(){
        mAccountService.doAccountUpdate(mPersonInfoParams,
                new BaseHttpCallback<Account>() {
                    @Override
                    public void onRequestComplete(Response<Account> response) {
                        super.onRequestComplete(response);
                        // A reply that arrives after the activity began finishing is ignored, so
                        // no toast or navigation happens on a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        showToast(response.mMsg);
                        dismissProgressLoading();
                        // The reward field picks the launch: "money" passes 2 and "credit" passes
                        // 1, each with rewardValue formatted by doubleToStringNoPoint, while null
                        // data or any other reward opens the main screen with no reward; for
                        // example, reward "credit" with rewardValue 5.0 calls
                        // startMainActivity(this, true, 1, doubleToStringNoPoint(5.0)).
                        if (response.mData == null) {
                            Navigator.startMainActivity(PersonInfoEditFirstActivity.this, true);
                        } else if("money".equals(response.mData.reward)){
                            Navigator.startMainActivity(PersonInfoEditFirstActivity.this, true, 2, StringUtils.doubleToStringNoPoint(response.mData.rewardValue));
                        } else if ("credit".equals(response.mData.reward)){
                            Navigator.startMainActivity(PersonInfoEditFirstActivity.this, true, 1,  StringUtils.doubleToStringNoPoint(response.mData.rewardValue));
                        }  else {
                            Navigator.startMainActivity(PersonInfoEditFirstActivity.this, true);
                        }
                    }
                });

    }

    void setTextNickNameEvent() {
        // Hiding the cursor and the keyboard ends editing of the nickname when another control is
        // tapped.
        personInfoName.setCursorVisible(false);
        hideSoftInputMethod();
    }

    private void updateView(){
        // setText fires the text watcher, which writes the same value back into nickname.
        personInfoName.setText(mPersonInfoParams.nickname);
        updateImage();
    }

    private void updateImage() {
        // Shows the locally chosen avatar when present, otherwise mURi, requested at 100 by 100.
        ImageDisplayHelper.displayImage(personInfoAvatar,
                mLocalUri != null ? mLocalUri : mURi,
                100,
                100);
    }

    private void doSelectPhoto() {
        new GetImageDialogFragment.Builder(getSupportFragmentManager())
                .setPositiveListener(new GetImageDialogFragment.ClickListener() {
                    @Override
                    public void click() {
                        // The camera path needs mounted external storage; otherwise only a toast
                        // is shown and no activity starts.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            ActivityCompat.startActivityForResult((Activity) mContext,
                                    new Intent(mContext, UserCameraActivity.class), 2003,
                                    null);

                        } else {
                            Toast.makeText(mContext, "内存卡不存在",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeListener(new GetImageDialogFragment.ClickListener() {
                    @Override
                    public void click() {
                        // The other choice opens the system image picker; its result returns under
                        // request code 2001, and the camera's under 2003.
                        Intent i = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        ((Activity) mContext).startActivityForResult(i,
                                2001);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so any avatar chosen earlier stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2001:
                    if (data != null) {
                        // The picker returns a content URI in the intent's data, and it becomes
                        // the avatar if present.
                        Uri mImageCaptureUri = data.getData();
                        if (mImageCaptureUri != null) {
                            try {
                                mLocalUri = mImageCaptureUri;
                                updateImage();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs even when no URI came back, refreshing the name field and the
                        // avatar from current state.
                        updateView();
                    }
                    break;
                case 2003:
                    if (data != null) {
                        String photoUrl = data
                                .getStringExtra("extra_photo_url");
                        if (photoUrl != null) {
                            mLocalUri = Uri.parse(photoUrl);
                            updateImage();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same key, so each visible period is
        // counted as one page view.
        MobclickAgent.onPageStart(ActionUtils.REGISTER_EDIT_INFO); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.REGISTER_EDIT_INFO);
    }

    @Override
    public void onLoginSuccess(QuickLoginParams quickLoginParams) {
        // Binding needs a union id; without one the login result is dropped silently and the
        // screen stays.
        if (quickLoginParams == null || quickLoginParams.unionId == null) {
            return;
        }
        // The bind request reuses the register way as its bind way.
        quickLoginParams.bindWay = quickLoginParams.registerWay;
        doBindSocial(quickLoginParams);
    }

    private void doBindSocial(QuickLoginParams params) {
        // Unlike submit, no progress was shown on this path, so nothing is dismissed; the reward
        // handling matches submit's, with "money" passing 2, "credit" passing 1, and no reward
        // otherwise.
        mAccountService.doBindSocial(params, new BaseHttpCallback<Account>(){
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                if (isFinishing()) {
                    return;
                }
                showToast(response.mMsg);
                if(response.mData == null){
                    Navigator.startMainActivity(PersonInfoEditFirstActivity.this, true);
                } else {
                    if("money".equals(response.mData.reward)){
                        Navigator.startMainActivity(PersonInfoEditFirstActivity.this, true, 2, StringUtils.doubleToStringNoPoint(response.mData.rewardValue));
                    } else if ("credit".equals(response.mData.reward)){
                        Navigator.startMainActivity(PersonInfoEditFirstActivity.this, true,1, StringUtils.doubleToStringNoPoint(response.mData.rewardValue));
                    }  else {
                        Navigator.startMainActivity(PersonInfoEditFirstActivity.this, true);
                    }
                }
            }
        });
    }

    @Override
    public void onLoginFailure(String message) {
        // A failed social login still leaves this screen for the main activity after a toast.
        showToast("绑定失败");
        Navigator.startMainActivity(this,true);
    }
}
