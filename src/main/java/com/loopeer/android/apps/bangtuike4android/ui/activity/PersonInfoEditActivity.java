/*
 * Lets the user edit a profile: the account passed in the intent, or else the current one, is
 * copied into a PersonInfoParams object that every row edits and that is sent as the update
 * request. Text rows write into it through watchers, while dialogs and child screens for date,
 * gender, industry, labels, area and photo write into it and then call updateView, which redraws
 * the rows and re-evaluates the save menu item. Saving shows a progress indicator and uploads a
 * newly picked avatar first if there is one. It stores the returned photo id, then sends the
 * profile update and closes the screen once a reply carries data.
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
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.Images;
import com.loopeer.android.apps.bangtuike4android.model.Industry;
import com.loopeer.android.apps.bangtuike4android.model.enums.SexType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BaseToolbarActivity;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.mime.TypedFile;

/**
 * Receives the toolbar save action through MenuListener; the toolbar's editMenu item, inherited
 * from the base class, is enabled or disabled from the edited values.
 */
public class PersonInfoEditActivity extends BaseToolbarActivity implements BaseToolbarActivity.MenuListener {

    private Context mContext;

    @Bind(R.id.person_info_avatar_layout)
    LinearLayout mPersonInfoAvatarLayout;
    @Bind(R.id.person_info_avatar)
    SimpleDraweeView mPersonInfoAvatar;
    @Bind(android.R.id.text2)
    TextView mText2;
    @Bind(R.id.person_info_nickname_layout)
    ForegroundLinearLayout mPersonInfoNicknameLayout;
    @Bind(R.id.person_info_sex)
    SeparateListItem mPersonInfoSex;
    @Bind(R.id.person_info_label)
    SeparateListItem mPersonInfoLabel;
    @Bind(R.id.person_info_age)
    SeparateListItem mPersonInfoAge;
    @Bind(R.id.person_info_name)
    EditText mPersonInfoName;
    @Bind(R.id.person_info_industry)
    SeparateListItem mPersonInfoIndustry;
    @Bind(R.id.person_info_company)
    SeparateListItemEdit mPersonInfoCompany;
    @Bind(R.id.person_info_career)
    SeparateListItemEdit mPersonInfoCareer;
    @Bind(R.id.person_info_area)
    SeparateListItem mPersonInfoArea;
    @Bind(R.id.person_info_officeaccount)
    SeparateListItemEdit mPersonOfficialAccount;

    /**
     * Working copy of the profile and the body of the update request; created in setData before
     * any watcher or dialog can write to it.
     */
    private PersonInfoParams mPersonInfoParams;

    private String mSex;
    private AccountService mAccountService;
    /**
     * Used for the avatar upload, which must finish before the profile update is posted.
     */
    private CommonService mCommentService;

    private Account mAccount;
    private ArrayList<Industry> mIndustryList;

    private String isUpdate = "0";

    /**
     * Avatar shown by default: the account's avatar URL, or a placeholder drawable when that URL
     * is empty.
     */
    private Uri mURi;
    /**
     * Image picked during this session; non-null means the image is shown in place of mURi and is
     * uploaded at submit time.
     */
    private Uri mLocalUri;

    private boolean hasEdit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_edit);

        // Order matters: views must be bound before anything touches them, and parseIntent must
        // set mAccount before setData reads its fields.
        ButterKnife.bind(this);
        initToolbar();
        init();
        parseIntent();
        setData();
    }

    private void init() {
        mContext = this;
        mAccountService = ServiceFactory.getAccountService();
        mCommentService = ServiceFactory.getCommonService();

    }

    private void initToolbar() {
        setHomeAsFinish(true);
        setOnMenuClickListener(this);
    }

    private void initTextWatcher() {
        // The nickname length is capped by the project's filter with a limit of 24; each watcher
        // below copies the new text into the params and refreshes the save button.
        mPersonInfoName.setFilters(new InputFilter[]{new InputLengthFilterUtils(24)});
        mPersonInfoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // updateView calls setText on this field, so every redraw also runs this watcher
                // with the same text, which is harmless.
                mPersonInfoParams.nickname = s.toString();
                updateBtn();
            }
        });

        mPersonInfoCompany.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonInfoParams.company = s.toString();
                updateBtn();
            }
        });

        mPersonOfficialAccount.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonInfoParams.wechat_public_account = s.toString();
                updateBtn();
            }
        });

        mPersonInfoCareer.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPersonInfoParams.career = s.toString();
                updateBtn();
            }
        });
    }

    private void updateBtn() {
        // 根据填写的选项更新按钮状态
        try {
            editMenu.setEnabled(mPersonInfoParams.isBtnEnable());
            setHasEdit(mPersonInfoParams.hasEdit());
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void setHasEdit(boolean hasEdit) {
        this.hasEdit = hasEdit;
    }

    private void setData() {
        // A fresh params object is built on every call, so this must run once, before the watchers
        // and dialogs that write into it.
        mPersonInfoParams = new PersonInfoParams();
        // Fires the industry request asynchronously; until it answers, the industry picker does
        // nothing.
        getIndustryList();
        setData(mAccount);
        // Watchers are attached only after the first fill, so the initial setText calls do not
        // feed back into the params.
        initTextWatcher();
    }

    private void setData(Account account) {
        // Requires a non-null account, which parseIntent supplies from the intent or the stored
        // current account.
        mPersonInfoParams.nickname = account.nickname;
        mPersonInfoParams.birthday = account.birthday;
        // A missing gender is stored as SexType.SERCET, so later code can rely on gender being
        // non-null.
        mPersonInfoParams.gender = account.gender == null ? SexType.SERCET : account.gender;
        mPersonInfoParams.industry = account.industry;
        mPersonInfoParams.company = account.company;
        mPersonInfoParams.career = account.career;
        mPersonInfoParams.area = account.area;
        mPersonInfoParams.label = account.label;
        mPersonInfoParams.wechat_public_account = account.officialAccount;
        updateView();
    }

    /**
     * Redraws every row from the params, not from the account, so any edit stored in the params
     * shows up here; it ends by refreshing the avatar and the save button.
     */
    private void updateView() {
        mURi = TextUtils.isEmpty(mAccount.avatar) ? UriUtils.getUriByLocalDrawable(R.drawable.ic_placeholder_avator) : Uri.parse(mAccount.avatar);
        mPersonInfoName.setText(mPersonInfoParams.nickname);
        mPersonInfoAge.setText2(TimeUtils.getAgeByYear(mPersonInfoParams.birthday));
        mPersonInfoSex.setText2(mPersonInfoParams.getSexShowString());
        mPersonInfoIndustry.setText2(mPersonInfoParams.industry);
        mPersonInfoCompany.setText2(mPersonInfoParams.company);
        mPersonInfoCareer.setText2(mPersonInfoParams.career);
        // With no official account value the row keeps its layout state and text; otherwise it is
        // editable only when wechatPublicAccountOperator is not 1.
        if (mPersonInfoParams.wechat_public_account != null) {
            if (mAccount.wechatPublicAccountOperator == 1) {
                mPersonOfficialAccount.setDoubleEnable(false);
            } else {
                mPersonOfficialAccount.setDoubleEnable(true);
            }
            mPersonOfficialAccount.setText2(mPersonInfoParams.wechat_public_account);
        }
        mPersonInfoArea.setText2(mPersonInfoParams.area);
        mPersonInfoLabel.setText2(StringUtils.formatLabel(mPersonInfoParams.label));
        updateImage();
        updateBtn();
    }

    private void parseIntent() {
        // The intent extra takes precedence; the stored current account is only a fallback.
        mAccount = (Account) getIntent().getSerializableExtra("extra_object");
        if (mAccount == null) {
            mAccount = AccountUtils.getCurrentAccount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Hides the nickname cursor and the soft keyboard when another row is tapped.
     */
    void setTextNickNameEvent() {
        mPersonInfoName.setCursorVisible(false);
        hideSoftInputMethod();
    }

    /**
     * Sends the whole params object; on a reply carrying data the screen closes after a short
     * delay, otherwise it stays open for another try.
     */
    private void doEventPost() {
        mAccountService.doAccountUpdate(mPersonInfoParams, new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // Once the activity is finishing, the reply is ignored so no UI is touched.
                if (isFinishing())
                    return;
                dismissProgressLoading();
                if (response != null) {
                    // Progress is dismissed on every outcome; the screen is closed only when the
                    // reply carries data.
                    if (response.mData != null) {
                        doFinish();
                    }
                }
            }
        });
    }

    private void saveAccount(Account account) {
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();
    }

    /**
     * Fills mIndustryList for the industry dialog; while it is null, showSelectCityAddress returns
     * without showing anything.
     */
    private void getIndustryList() {
        mAccountService.getIndustryList(new BaseHttpCallback<ArrayList<Industry>>() {
            @Override
            public void onRequestComplete(Response<ArrayList<Industry>> response) {
                super.onRequestComplete(response);
                if (isFinishing())
                    return;
                if (response.mData != null) {
                    mIndustryList = response.mData;
                }
            }
        });
    }

    /**
     * Only called from doSubmit when mLocalUri is set: the picked image is scaled to the screen,
     * compressed, written to a cache file and uploaded; the profile update then follows from the
     * upload callback.
     */
    private void doPostImage() {
        TypedFile photo = null;
        if (mLocalUri != null) {
            File localFile;
            String url = ImageUtils.getPathOfPhotoByUri(getApplicationContext(), mLocalUri);
            Bitmap scalebmp = ImageUtils.imageZoomByScreen(this, url);
            Bitmap scalebmp2 = ImageUtils.compressImage(scalebmp);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG quality 30 keeps the upload small; the bitmap is recycled right after because
            // only the encoded bytes are needed.
            scalebmp2.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
            scalebmp2.recycle();
            // The file name is the current time in milliseconds, for example 1700000000000.jpg, in
            // the image loader's cache directory.
            localFile = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");
            localFile.getAbsolutePath();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(localFile);
                fos.write(byteArrayOutputStream.toByteArray());
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // If the file cannot be written, the progress indicator is closed and neither the
                // upload nor the profile update happens.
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
            // The part is sent with the MIME type string "image".
            photo = new TypedFile("image", localFile);
        }
        mCommentService.doUploadImage(photo, new BaseHttpCallback<Images>() {
            @Override
            public void onRequestComplete(Response<Images> response) {
                super.onRequestComplete(response);
                // Progress is closed here only when the chain stops; on success it stays up until
                // doEventPost's callback closes it.
                if (!response.isSuccessed() || response.mData == null) {
                    dismissProgressLoading();
                }
                if (response.isSuccessed()) {
                    Images images = response.mData;
                    if (images == null) return;
                    // The server's photo id is stored in the params so that the following profile
                    // update links the new avatar.
                    mPersonInfoParams.photo_id = images.photoId;
                    updateView();
                    showToast(response.mMsg);
                    doEventPost();
                }
            }
        });
    }

    private void updateImage() {
        // The picked local image wins over the account avatar; it is drawn at 100 by 100.
        ImageDisplayHelper.displayImage(mPersonInfoAvatar, mLocalUri != null ? mLocalUri : mURi, 100, 100);
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 2001 is the gallery pick started in doSelectPhoto; the chosen content URI is
                // only shown now and uploaded at submit time.
                case 2001:
                    if (data != null) {
                        Uri mImageCaptureUri = data.getData();
                        if (mImageCaptureUri != null) {
                            try {
                                mLocalUri = mImageCaptureUri;
                                updateImage();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        updateView();
                    }
                    break;
                // Label screen result: the list is kept and also flattened into the label string
                // that updateView formats.
                case 20001:
                    mPersonInfoParams.labels = (ArrayList) data.getSerializableExtra("extra_label_array");
                    mPersonInfoParams.label = StringUtils.formatLabels(mPersonInfoParams.labels);
                    updateView();
                    break;
                // Both this case and 20012 set the area: here from a CustomLocation's display
                // name, there from a plain string extra.
                case 20008:
                    CustomLocation mLocation = (CustomLocation) data.getSerializableExtra("extra_object");
                    mPersonInfoParams.area = mLocation.displayName;
                    updateView();
                    break;
                case 20012:
                    String area = data.getStringExtra("extra_string");
                    mPersonInfoParams.area = area;
                    updateView();
                    break;
                // 2003 is the camera screen started in doSelectPhoto; it returns a photo URL
                // string, which is parsed into the local URI.
                case 2003:
                    if (data != null) {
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

    /**
     * Shows the image-source dialog: the positive choice opens the camera screen (request 2003),
     * the negative one the system gallery picker (request 2001).
     */
    private void doSelectPhoto() {
        new GetImageDialogFragment.Builder(getSupportFragmentManager())
                .setPositiveListener(new GetImageDialogFragment.ClickListener() {
                    @Override
                    public void click() {
                        // The camera screen needs mounted external storage; otherwise only a toast
                        // appears.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            ActivityCompat.startActivityForResult((Activity) mContext, new Intent(mContext, UserCameraActivity.class),
                                    2003, null);
                        } else {
                            Toast.makeText(mContext, "内存卡不存在", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeListener(new GetImageDialogFragment.ClickListener() {
            @Override
            public void click() {
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((Activity)mContext).startActivityForResult(i, 2001);
            }
        }).show();
    }

    /**
     * The close is posted 500 ms later on a Handler bound to the looper of the calling thread.
     */
    private void doFinish() {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                goBackToMyEvent();
            }
        };
        handler.postDelayed(runnable, 500);
    }

    private void goBackToMyEvent() {
        finish();
    }

    /**
     * One handler for every bound row; the nickname, company and career ids fall through to
     * default, so for them only the keyboard step applies.
     */
    @OnClick({R.id.person_info_avatar_layout, R.id.person_info_avatar, R.id.person_info_age, R.id.person_info_sex, R.id.person_info_industry,
            R.id.person_info_area, R.id.person_info_label, R.id.person_info_name, R.id.person_info_company, R.id.person_info_career})
    public void onClick(View view) {
        // Every row except the nickname field hides its cursor and the keyboard first, so tapping
        // the field itself keeps typing possible.
        if(view.getId() != R.id.person_info_name){
        setTextNickNameEvent();
        }
        switch (view.getId()) {
            case R.id.person_info_avatar_layout:
                doSelectPhoto();
                break;
            // The full-screen view shows the account's saved avatar or the placeholder, not an
            // image picked during this session.
            case R.id.person_info_avatar:
                if (TextUtils.isEmpty(mAccount.avatar)) {
                    Navigator.startImageScaleActivity(mContext,
                            UriUtils.getUriByLocalDrawable(R.drawable.ic_placeholder_avator)
                    );
                } else {
                    Navigator.startImageScaleActivity(mContext, mAccount.avatar);
                }
                break;
            case R.id.person_info_age:
                setYearPicker();
                break;
            case R.id.person_info_sex:
                chooseSex();
                break;
            case R.id.person_info_industry:
                showSelectCityAddress(mIndustryList);
                break;
            case R.id.person_info_area:
                Navigator.startAreaActivity(this);
                break;
            case R.id.person_info_label:
                Navigator.startPersonTagActivity(this, StringUtils.stringToList(mPersonInfoParams.label));
                break;
            default:
                break;
        }
    }

    /**
     * Despite the name, shows the industry list; it returns without a dialog while the list has
     * not arrived.
     */
    protected void showSelectCityAddress(final List<Industry> industryList) {
        // 行业列表尚未加载完成
        if (industryList == null) {
            return;
        }
        // Names keep list order, so the tapped index maps back to the same Industry; for example,
        // index 2 stores industryList.get(2).name.
        String[] industryNameArr = new String[industryList.size()];
        for (int i = 0; i < industryList.size(); i++) {
            industryNameArr[i] = industryList.get(i).name;
        }
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(PersonInfoEditActivity.this);
        builderSingle.setTitle("请选择：");
        final ArrayAdapter<String> arrayAdapter = setListArrayAdapter(industryNameArr);
        builderSingle.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        String name = industryList.get(which).name;
                        mPersonInfoParams.industry = name;
                        updateView();
                        dialogInterface.dismiss();
                    }
                });
        builderSingle.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builderSingle.show();
    }

    public ArrayAdapter<String> setListArrayAdapter(String[] datas) {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                PersonInfoEditActivity.this, android.R.layout.simple_list_item_1);
        arrayAdapter.addAll(datas);
        return arrayAdapter;
    }

    /**
     * Opens a date dialog preset from the account; the submit button writes the chosen date into
     * the params birthday and redraws.
     */
    void setYearPicker() {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PersonInfoEditActivity.this);
        View view = View.inflate(PersonInfoEditActivity.this, R.layout.dialog_date_view, null);
        builder.setView(view);
        final DatePicker picker = (DatePicker) view.findViewById(R.id.date_picker);
        picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); // 阻止点击时弹出键盘
        final Button button = (Button) view.findViewById(R.id.btn_submit);
        setDefaultAge(picker);
        final Dialog dialog = builder.create();
        dialog.show();
        // Dates after now cannot be picked.
        picker.setMaxDate(new Date().getTime());// 最长为今天
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = picker.getYear();
                // DatePicker months are zero-based, so January arrives here as 0.
                int month = picker.getMonth();
                int day = picker.getDayOfMonth();
                mPersonInfoParams.birthday = TimeUtils.formatDateByYearMonthDay(year, month, day);
                updateView();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Presets from the account's saved birthday, not from a date picked earlier in this session.
     */
    private void setDefaultAge(DatePicker picker) {
        if (TextUtils.isEmpty(mAccount.birthday)) {
            // The fallback date has month index 8, which is September because months are
            // zero-based.
            picker.updateDate(1986, 8, 18);
        } else {
            // The birthday must hold exactly three dash-separated integers: "1990-05-20" gives
            // 1990, 5 and 20, shown as month index 4; a non-numeric part throws
            // NumberFormatException.
            String[] yearmonthday = mAccount.birthday.split("-");
            Integer[] yearmonthdayInt = new Integer[3];
            for (int i = 0; i < yearmonthday.length; i++) {
                yearmonthdayInt[i] = Integer.parseInt(yearmonthday[i]);
            }
            picker.updateDate((int) yearmonthdayInt[0], (int) yearmonthdayInt[1] - 1, (int) yearmonthdayInt[2]);
        }

    }

    /**
     * The row text is taken straight from the string array, while the stored gender comes from the
     * tapped index.
     */
    public void chooseSex() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] sex = getResources().getStringArray(R.array.sex_type);
        builder.setItems(sex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mSex = sex[which];
                mPersonInfoSex.setText2(mSex);
                // The index is looked up as a SexType value, so the order of R.array.sex_type must
                // match the SexType values; only the button state is refreshed, not the whole
                // view.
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
                }
            }
        });
        builder.show();
    }

    /**
     * The progress indicator shown here is closed by whichever callback ends the chain.
     */
    private void doSubmit() {
        showProgressLoading("");
        if (mLocalUri != null) {
            doPostImage();
        } else {
            doEventPost();
        }
    }

    @Override
    public void doActionSave() {
        doSubmit();
    }

    @Override
    public String getRightTitle() {
        return "个人资料";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base class creates editMenu in this call, so the icon can only be set after it.
        super.onCreateOptionsMenu(menu);
        editMenu.setIcon(R.drawable.ic_submit);
        return true;
    }

    @Override
    protected void onResume() {
        // Page-view tracking starts here and is closed in onPause with the same page key, so the
        // two calls stay paired.
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.EDIT_PERSON_INFO);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.EDIT_PERSON_INFO);
    }
}
