/*
 * Lets the signed-in user complete a profile step. It loads the current account into a
 * PersonInfoParams holder, shows nickname, age, sex and avatar, and keeps the next button enabled
 * only while nickname and birthday are non-empty. The text field, the date dialog and the sex list
 * each write into that holder and refresh the views. A picked or captured photo is kept as a local
 * Uri; on the next button it is compressed to a cached JPEG and uploaded, and the returned photo
 * id is stored before the holder goes to the second edit screen; without a local photo the holder
 * goes there directly.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Images;
import com.loopeer.android.apps.bangtuike4android.model.enums.SexType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.listener.TextWatcherAfterChanged;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;
import com.loopeer.android.apps.bangtuike4android.util.UriUtils;
import com.loopeer.android.librarys.imagegroupview.GetImageDialogFragment;
import com.loopeer.android.librarys.imagegroupview.ImageDisplayHelper;
import com.loopeer.android.librarys.imagegroupview.ImageUtils;
import com.loopeer.android.librarys.imagegroupview.UserCameraActivity;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import retrofit.mime.TypedFile;

/**
 * The bound view fields are package-visible because the view binder assigns them directly.
 */
public class PersonInfoComplemented extends BangTuiKeBaseActivity {

    @Bind(R.id.person_info_avatar)
    SimpleDraweeView personInfoAvatar;
    @Bind(R.id.person_info_name)
    EditText personInfoName;
    @Bind(R.id.person_info_nickname_layout)
    ForegroundLinearLayout personInfoNicknameLayout;
    @Bind(R.id.person_info_age)
    SeparateListItem personInfoAge;
    @Bind(R.id.person_info_sex)
    SeparateListItem personInfoSex;
    /**
     * Uri of the account avatar, recomputed by every updateView.
     */
    private Uri mURi;

    /**
     * Photo chosen in this session; when set it is displayed instead of mURi and is the only case
     * in which doPostImage uploads.
     */
    private Uri mLocalUri;
    private String mSex;

    /**
     * Single holder for every edited value; it is what the next screen receives.
     */
    private PersonInfoParams mPersonInfoParams;
    private Account mAccount;
    /**
     * The activity itself, kept so the anonymous listeners can start activities and show toasts.
     */
    private Context mContext;

    @Bind(R.id.btn_first)
    Button btnFirst;

    private CommonService mCommonService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_edit_complemented);
        ButterKnife.bind(this);
        // init writes to the bound views, so it must run after ButterKnife.bind.
        init();
        // The prompt appears on every creation over the already-filled form; its positive button
        // only closes the dialog, while the negative one finishes the activity.
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_personinfo_task)
                .setPositiveButton(R.string.dialog_ikonw, null)
                .setNegativeButton(R.string.dialog_lazy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }

    private void init() {
        mAccount = AccountUtils.getCurrentAccount();
        mContext = this;
        mPersonInfoParams = new PersonInfoParams();
        mCommonService = ServiceFactory.getCommonService();
        // setData runs before the text watcher is attached, so filling the name here does not pass
        // through the watcher; later updateView calls do.
        setData(mAccount);
        // The typed nickname goes into the params, as on the other profile screens.
        personInfoName.addTextChangedListener(new TextWatcherAfterChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                mPersonInfoParams.nickname = s.toString();
                // Each keystroke re-checks the button, so clearing the name disables it at once.
                updateBtn();
            }
        });
    }

    private void setData(Account mAccount) {
        mPersonInfoParams.nickname = mAccount.nickname;
        mPersonInfoParams.birthday = mAccount.birthday;
        // A missing gender defaults to SERCET so loading never leaves the gender null.
        mPersonInfoParams.gender = mAccount.gender == null ? SexType.SERCET : mAccount.gender;
        updateView();
    }

    private void updateView() {
        // Example: an account with an empty avatar string shows the ic_placeholder_avator
        // drawable; a non-empty one is parsed as given.
        mURi = TextUtils.isEmpty(mAccount.avatar) ? UriUtils.getUriByLocalDrawable(R.drawable.ic_placeholder_avator) : Uri.parse(mAccount.avatar);
        // setText with a null nickname shows an empty field, and once the watcher is attached it
        // writes that empty string back into the params.
        personInfoName.setText(mPersonInfoParams.nickname);
        personInfoAge.setText2(TimeUtils.getAgeByYear(mPersonInfoParams.birthday));
        personInfoSex.setText2(mPersonInfoParams.getSexShowString());
        updateImage();
        updateBtn();
    }

    private void updateImage() {
        // A local photo takes priority, so later refreshes keep showing it instead of the account
        // avatar.
        ImageDisplayHelper.displayImage(personInfoAvatar, mLocalUri != null ? mLocalUri : mURi, 100, 100);
    }

    private void updateBtn() {
        try{
            // Gender is not required: the button depends only on nickname and birthday, so an
            // account without a birthday must use the date dialog before continuing.
            btnFirst.setEnabled((!TextUtils.isEmpty(mPersonInfoParams.nickname) &&
                    !TextUtils.isEmpty(mPersonInfoParams.birthday)));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.person_info_avatar, R.id.person_info_name, R.id.person_info_age, R.id.person_info_sex, R.id.btn_first})
    public void onclick(View view) {
        // Clicks on the name field are routed here too but match no case, so nothing happens for
        // them.
        switch (view.getId()) {
            case R.id.person_info_avatar:
                doSelectPhoto();
                break;
            case R.id.person_info_age:
                setYearPicker();
                break;
            case R.id.person_info_sex:
                chooseSex();
                break;
            // The loading indicator is shown before the upload. It is dismissed when the upload
            // completes or fails, or when there is no local image.
            case R.id.btn_first:
                showProgressLoading("");
                doPostImage();
                break;
        }
    }

    private void doSelectPhoto() {
        new GetImageDialogFragment.Builder(getSupportFragmentManager())
                .setPositiveListener(new GetImageDialogFragment.ClickListener() {
                    @Override
                    public void click() {
                        // Capturing needs mounted external storage; otherwise a short toast is
                        // shown and no camera screen starts.
                        String status = Environment.getExternalStorageState();
                        if (status.equals(Environment.MEDIA_MOUNTED)) {
                            // 2003: take a photo with the camera
                            ActivityCompat.startActivityForResult((Activity) mContext,
                                    new Intent(mContext, UserCameraActivity.class), 2003, null);
                        } else {
                            Toast.makeText(mContext, "内存卡不存在", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeListener(new GetImageDialogFragment.ClickListener() {
                    @Override
                    public void click() {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // 2001: pick an image from the gallery
                        ((Activity) mContext).startActivityForResult(intent,
                                2001);
                    }
                })
                .show();
    }

    public void chooseSex() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] sex = getResources().getStringArray(R.array.sex_type);
        builder.setItems(sex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSex = sex[which];
                personInfoSex.setText2(mSex);
                // The item position becomes its decimal string and is looked up as a SexType
                // value, e.g. position 2 as "2", so the order of the sex_type array must match
                // those values; the default case leaves the gender unchanged although the label
                // was already set.
                switch (SexType.fromValue(Integer.toString(which))) {
                    case SERCET:
                        mPersonInfoParams.gender = SexType.SERCET;
                        updateBtn();
                        break;
                    case FEMALE:
                        mPersonInfoParams.gender = SexType.FEMALE;
                        updateBtn();
                        break;
                    case MALE:
                        mPersonInfoParams.gender = SexType.MALE;
                        updateBtn();
                        break;
                    default:
                        break;
                }
            }
        });
        builder.show();
    }

    void setYearPicker() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_date_view, null);
        builder.setView(view);
        final DatePicker picker = (DatePicker) view.findViewById(R.id.date_picker);
        // Blocking descendant focus keeps the picker's inner fields from taking focus and opening
        // the keyboard.
        picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        Button button = (Button) view.findViewById(R.id.btn_submit);
        setDefaultAge(picker);
        final Dialog dialog = builder.create();
        dialog.show();
        // Capping the date at now keeps a future birthday from being chosen.
        picker.setMaxDate(new Date().getTime());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = picker.getYear();
                int month = picker.getMonth();
                int day = picker.getDayOfMonth();
                // getMonth is zero-based and is passed on unchanged.
                mPersonInfoParams.birthday = TimeUtils.formatDateByYearMonthDay(year, month, day);
                // updateView refreshes the age row and re-evaluates the button now that a birthday
                // exists.
                updateView();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setDefaultAge(DatePicker picker) {
        // The default comes from the account's saved birthday, not from a date picked earlier in
        // this session.
        if (TextUtils.isEmpty(mAccount.birthday)) {
            // DatePicker months are zero-based, so month 8 here is the ninth month.
            picker.updateDate(1986, 8, 18);
        } else {
            // Expects dash-separated year, month and day; e.g. "1990-05-20" parses to 1990, 5, 20
            // and the month is shifted to 4 for the zero-based picker.
            String[] yearMonthDay = mAccount.birthday.split("-");
            Integer[] yearMonthDayInt = new Integer[3];
            for (int i = 0; i < yearMonthDay.length; i++) {
                yearMonthDayInt[i] = Integer.parseInt(yearMonthDay[i]);
            }
            picker.updateDate(yearMonthDayInt[0], yearMonthDayInt[1] - 1, yearMonthDayInt[2]);
        }
    }

    private void doPostImage() {
        if (mLocalUri != null) {
            String url = ImageUtils.getPathOfPhotoByUri(getApplicationContext(), mLocalUri);
            // The photo is scaled and compressed by ImageUtils, then encoded as JPEG at quality 30
            // into memory.
            Bitmap scalebmp = ImageUtils.imageZoomByScreen(this, url);
            scalebmp = ImageUtils.compressImage(scalebmp);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            scalebmp.compress(Bitmap.CompressFormat.JPEG, 30, baos);
            // Recycling comes only after compress has copied the pixels into the byte stream.
            scalebmp.recycle();
            // A millisecond timestamp names the cache file, so each attempt writes a new file.
            File file = new File(StorageUtils.getCacheDirectory(this),
                    System.currentTimeMillis() + ".jpg");
            FileOutputStream fileoutputstream = null;
            try {
                fileoutputstream = new FileOutputStream(file);
                fileoutputstream.write(baos.toByteArray());
                fileoutputstream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write hides the indicator and returns without uploading, leaving the
                // user on this screen.
                dismissProgressLoading();
                return;
            } finally {
                if (fileoutputstream != null) {
                    try {
                        fileoutputstream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            TypedFile photo = new TypedFile("image/*", file);
            mCommonService.doUploadImage(photo, new BaseHttpCallback<Images>() {
                @Override
                public void onRequestComplete(Response<Images> response) {
                    super.onRequestComplete(response);
                    dismissProgressLoading();
                    // Navigation happens only for a successful response with data; otherwise the
                    // indicator is hidden and the screen stays, so the button can be pressed
                    // again.
                    if (response.isSuccessed()) {
                        Images imges = response.mData;
                        if (imges != null) {
                            // Setting photo_id before navigating lets the next screen receive the
                            // uploaded image's id with the other fields.
                            mPersonInfoParams.photo_id = imges.photoId;
                            updateView();
                            Navigator.startPersonInfoEditSecondActivity(mContext, mPersonInfoParams);
                        }
                    }
                }
            });
        } else {
            // Without a local photo nothing is uploaded and photo_id is not set here.
            dismissProgressLoading();
            Navigator.startPersonInfoEditSecondActivity(mContext, mPersonInfoParams);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so any earlier local photo is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2001:
                    if (data != null) {
                        Uri mImageCaptureUri = data.getData();
                        if (null != mImageCaptureUri) {
                            try {
                                // The gallery's content Uri is stored as is; doPostImage later
                                // resolves it to a file path.
                                mLocalUri = mImageCaptureUri;
                                updateImage();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // updateView also runs when the gallery returns no Uri; it redraws from
                        // the params and keeps the previous image.
                        updateView();
                    }
                    break;
                case 2003:
                    if (data != null) {
                        // The camera screen returns its photo as a string extra, which is parsed
                        // into the local Uri.
                        String photoUrl = data.getStringExtra("extra_photo_url");
                        if (photoUrl != null) {
                            mLocalUri = Uri.parse(photoUrl);
                            updateImage();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same key so the analytics library can
        // pair them for this screen's visit.
        MobclickAgent.onPageStart(ActionUtils.SECRET_MISSION_EDIT_PERSON_INFO_FIRST);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.SECRET_MISSION_EDIT_PERSON_INFO_FIRST);
    }


}
