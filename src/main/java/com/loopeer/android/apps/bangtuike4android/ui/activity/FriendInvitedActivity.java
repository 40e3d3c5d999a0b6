/*
 * Invite-friend screen. onCreate requests the invite record, and setData then shows the code and
 * prepares shareBitmap, which doShare writes to external storage and offers to a filtered set of
 * share targets. In the local branch shareBitmap exists as soon as the QR code is drawn, while the
 * avatar and name are drawn onto it later from a background thread. In the remote branch it stays
 * null until the download thread finishes. A tap on the code opens a copy popup above it inside
 * the window's decor view, and any other bound click calls removeDeleteView first.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Invited;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ALog;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageUtils;
import com.loopeer.android.apps.bangtuike4android.util.QrCodeUtil;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the invite code, offers copying it from a small popup, and shares an image card. The card
 * is drawn locally only when the server gives no share image URL, and is that image otherwise.
 */
public class FriendInvitedActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.tv_invited_code)
    TextView mTvInvitedCode;

    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    @Bind(R.id.root_layout)
    LinearLayout mRootLayout;

    /**
     * Set to this in init and used to build the QR image.
     */
    private Context mContext;
    private AccountService mAccountService;

    private Drawable mPreDraw;
    private Invited mInvited;
    private Bitmap mQRCodeBitmap;
    private Bitmap mBackBitmap;
    /**
     * Root of the window's decor view, set at the end of onCreate. The copy popup is added to and
     * removed from it with FrameLayout margins so it can float over the whole layout.
     */
    private ViewGroup rootView;

    /**
     * Avatar as downloaded, assigned by the drawing thread.
     */
    Bitmap bitmap = null;
    /**
     * Either the drawn card or the downloaded server image; null until one of them is ready, which
     * the share click checks.
     */
    Bitmap shareBitmap = null;

    /**
     * Side length in pixels that the QR image is scaled to before it is drawn onto the card.
     */
    int QRCODE_SIZE = 296;

    /**
     * Side length in pixels that the avatar is scaled to before its corners are rounded.
     */
    int AVATAR_SIZE = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_invited);
        ButterKnife.bind(this);

        init();
        initToolbar();
        getInvitedData();
        // Taken after setContentView so the decor view already holds the layout; only the popup
        // code uses it.
        rootView = (ViewGroup) getWindow().getDecorView().getRootView();
    }

    private void init() {
        mContext = this;
        mAccountService = ServiceFactory.getAccountService();
    }

    private void initToolbar() {
        setHomeAsFinish(true);
    }

    private void getInvitedData() {
        mAccountService.getInvitedUrl(new BaseHttpCallback<Invited>() {
            @Override
            public void onRequestComplete(Response<Invited> response) {
                super.onRequestComplete(response);
                // Skips the update if the screen is closing or the response carried no data, so
                // mInvited stays null and sharing stays blocked.
                if (!isFinishing() && null != response.mData) {
                    mInvited = response.mData;
                    setData();
                }
            }
        });
    }

    private void setData() {
        mTvInvitedCode.setText(mInvited.inviteCode);
        // The card is built locally only when the server sent no image URL. Otherwise the server's
        // image is fetched off the main thread, as Picasso's get() blocks, and shared as the card.
        if (TextUtils.isEmpty(mInvited.shareImageUrl)) {
            creatShareBitmap();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // On any failure the exception is only printed, shareBitmap stays null and
                        // the share button keeps doing nothing.
                        shareBitmap = Picasso.with(FriendInvitedActivity.this).load(mInvited.shareImageUrl).get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    //创建分享图像
    private Bitmap creatShareBitmap() {
        mQRCodeBitmap = QrCodeUtil.createQRImage(mContext, mInvited.inviteUrl);
        // With filter set to false no smoothing is applied, so the QR modules keep hard edges.
        Bitmap qRCodeScaledBitmap = Bitmap.createScaledBitmap(mQRCodeBitmap, QRCODE_SIZE, QRCODE_SIZE, false);
        mBackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_invite_friend);
        // decodeResource may return an immutable bitmap, so a mutable ARGB_8888 copy is made for
        // the Canvas to draw on.
        shareBitmap = mBackBitmap.copy(Bitmap.Config.ARGB_8888, true);
        final Canvas canvas = new Canvas(shareBitmap);
        final int baseBitmapWidth = shareBitmap.getWidth();
        // Centres the QR code using integer division: for a 720-pixel-wide background, 720/2 -
        // 296/2 = 360 - 148 = 212. The top edge is fixed at 192.
        float qrX = baseBitmapWidth / 2 - QRCODE_SIZE / 2;
        float qrY = 192;
        canvas.drawBitmap(qRCodeScaledBitmap, qrX, qrY, null);
        // The avatar and name need network I/O, so they are drawn onto the same canvas by this
        // thread after shareBitmap has been returned. A share made before the thread finishes
        // sends the card without them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //把头像放到画布上
                    bitmap = Picasso.with(FriendInvitedActivity.this)
                            .load(AccountUtils.getCurrentAccount().avatar)
                            .get();
                    Bitmap avatarBitmap = Bitmap.createScaledBitmap(bitmap, AVATAR_SIZE, AVATAR_SIZE, false);
                    Bitmap bitmap1 = ImageUtils.makeRoundCorner(avatarBitmap);
                    // Centred the same way as the QR code, but using the rounded bitmap's own
                    // width; the top edge is fixed at 509.
                    float acX = baseBitmapWidth / 2 - bitmap1.getWidth() / 2;
                    float acY = 509;
                    canvas.drawBitmap(bitmap1, acX, acY, null);
                    //把名字放到画布上
                    Paint paint = new Paint();
                    paint.setTextSize(60);
                    Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
                    paint.setTypeface(font);
                    paint.setColor(Color.WHITE);
                    float axisY = 700;
                    String accountName = AccountUtils.getCurrentName();
                    int textWidth = (int) paint.measureText(accountName);
                    // Centres the name: with a 720-pixel background and text measuring 300 pixels,
                    // axisX = 360 - 150 = 210. The value 700 is the text baseline, not its top.
                    float axisX = (float) (baseBitmapWidth / 2 - textWidth / 2);
                    canvas.drawText(accountName, axisX, axisY, paint);
                } catch (Exception e) {
                    // Any failure here, such as an avatar that cannot load, leaves the card with
                    // only the QR code drawn.
                    e.printStackTrace();
                }
            }
        }).start();
        return shareBitmap;
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    private void showPopMenu(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        removeDeleteView();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        final View view = View.inflate(this, R.layout.view_popup_window_delete_tag, null);
        // measure(0, 0) passes UNSPECIFIED specs, which gives the popup's natural size before it
        // is attached; the margins below need that size.
        view.measure(0, 0);
        // Centres the popup over v and puts its bottom edge at v's top. For example, with v at x
        // 100, width 200 and a popup width of 80, leftMargin = 100 + (100 - 40) = 160.
        layoutParams.leftMargin = location[0] + (v.getWidth() / 2 - view.getMeasuredWidth() / 2);
        layoutParams.topMargin = location[1] - view.getMeasuredHeight();
        rootView.addView(view, layoutParams);
        TextView sure = (TextView) view.findViewById(android.R.id.text1);
        sure.setText(R.string.copy);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Removes the popup before copying, so one tap both dismisses it and copies.
                rootView.removeView(view);
                doCopyText();
            }
        });
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
    }

    //复制功能
    private void doCopyText() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text shown on screen, which setData filled from inviteCode.
        ClipData clip = ClipData.newPlainText("label", mTvInvitedCode.getText().toString());
        clipboard.setPrimaryClip(clip);
    }

    private void removeDeleteView() {
        View view = rootView.findViewById(android.R.id.text1);
        if (view != null) {
            rootView.removeView(view);
        }
    }

    @OnClick({R.id.tv_invited_code, R.id.btn_submit, R.id.root_layout})
    @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // Taps on the code skip this step, because showPopMenu calls removeDeleteView itself
        // before adding a new popup.
        if (id != R.id.tv_invited_code) removeDeleteView();
        switch (id) {
            case R.id.tv_invited_code:
                showPopMenu(mTvInvitedCode);
                break;
            case R.id.btn_submit:
                // Share only after invite data has arrived and the card is drawn or the server's
                // image has been fetched.
                if (mInvited == null || shareBitmap == null) {
                    break;
                }
                doShare();
                break;
            // Taps on root_layout land here; their only effect is the removeDeleteView call above.
            default:
                break;
        }
    }

    //分享
    private void doShare() {
        // The PNG is written under a fixed name, so each share overwrites the previous file. The
        // intents below rebuild this path from the same name.
        File qCodePath = new File(StorageUtils.getExternalStorageDirectory(getApplicationContext()), "好友送你一万次曝光机会.png");
        FileOutputStream out;
        try {
            out = new FileOutputStream(qCodePath);
            shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            // A write failure is only printed; the share intents are still built and point at
            // whatever file is at that path.
            e.printStackTrace();
        }

        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setType("image/*");
        try {
            PackageManager packageManager = getPackageManager();
            // Lists every activity that accepts an image ACTION_SEND matching the default
            // category; if the list is empty, nothing further happens.
            final List<ResolveInfo> list = packageManager.queryIntentActivities(share_intent, PackageManager.MATCH_DEFAULT_ONLY);
            //PackageManager.MATCH_DEFAULT_ONLY 表示只有和默认的intent-filter匹配的activity才会被查询出来
            if (!list.isEmpty()) {
                List<Intent> targetedShareIntents = new ArrayList<Intent>();
                for (ResolveInfo resInfo : list) {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    ActivityInfo activity = resInfo.activityInfo;
                    Log.v("logcat", "packageName=" + activity.packageName + "Name=" + activity.name);
                    intent.putExtra(Intent.EXTRA_TEXT, "这是我的分享内容" + this.getPackageName());
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(StorageUtils.getExternalStorageDirectory(this),
                            "好友送你一万次曝光机会.png")));
                    intent.putExtra("Kdescription", "给大家推荐一个不错的app，可以帮助你的公众号涨涨阅读。还可以看到最新的新媒体热点。赞！");
                    intent.setPackage(activity.packageName);
                    intent.setClassName(activity.packageName, resInfo.activityInfo.name);
                    PackageManager pM = getApplication().getPackageManager();
                    ALog.i(resInfo.activityInfo.applicationInfo.loadLabel(pM).toString() + "---" + resInfo.loadLabel(pM).toString());
                    // Keeps only targets whose app label passes one of the two checks and whose
                    // activity label lacks the excluded phrase, so the chooser offers just those.
                    if (resInfo.activityInfo.applicationInfo.loadLabel(pM).toString().equals("微信") && !resInfo.loadLabel(pM).toString().contains("添加到微信收藏")) {
                        targetedShareIntents.add(intent);
                    } else if (resInfo.activityInfo.applicationInfo.loadLabel(pM).toString().contains("WeChat") && !resInfo.loadLabel(pM).toString().contains("Favorites")) {
                        targetedShareIntents.add(intent);
                    }
                }
                // The first kept intent becomes the chooser's main target and the rest go into
                // EXTRA_INITIAL_INTENTS. If none were kept, remove(0) throws and the catch block
                // shows the not-found toast.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "选择分享");
                if (chooserIntent == null) {
                    return;
                }
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                startActivity(chooserIntent);
            }
        } catch (Exception e) {
            Toast toast = Toast.makeText(this, "找不到该分享应用组件", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same INVITE_FRIEND key.
        MobclickAgent.onPageStart(ActionUtils.INVITE_FRIEND);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.INVITE_FRIEND);
    }
}
