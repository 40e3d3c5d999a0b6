/*
 * Login and registration screens build on this to run a WeChat login through the Umeng social
 * helper and to request SMS verification codes. A WeChat result flows into doQuickLogin, which
 * stores the account and then either sends the user to bind a phone or notifies the registered
 * WechatLoginListener. A code request first asks the server whether a picture captcha is needed.
 * If it is, a dialog loads the image on a worker thread and hands it back through a Handler, and
 * the SMS is sent only after the typed picture code is checked; sending it starts the app-wide
 * countdown.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.PicVerify;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.GrowingIoUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.PushUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMAnalyzeUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMSocialHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.InputStream;
import java.util.Observable;
import java.util.Observer;

public class BaseLoginOrRegisterActivity extends BangTuiKeBaseActivity implements UMSocialHelper.Callbacks , Observer {
    /**
     * Account API behind quick login and every captcha request. It is null until onCreate assigns
     * it.
     */
    public AccountService mAccountService;
    private UMSocialHelper socialHelper;
    private  WechatLoginListener wechatLoginListener;
    private SimpleDraweeView pic;
    private Button submit;
    private EditText picText;
    private AlertDialog alertDialog;
    /**
     * Home finishes the screen (see setContentView). The activity observes the app-wide
     * verification-code observable until onDestroy removes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper reports back through this activity's onLoginSuccess and onLoginFailure.
        socialHelper = new UMSocialHelper(this, this);
        mAccountService = ServiceFactory.getAccountService();
        registerObserver();
    }

    /**
     * The action bar exists only once the layout is set, so Home is made to finish here.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        setHomeAsFinish(true);
    }

    /**
     * The dialog's views are kept in fields so the image handler and checkPic can reach them.
     * Tapping the image reloads it, and the first image is fetched right after the dialog is
     * shown.
     */
    private void createPicDialog(final String phone, final String countryCode) {
        View view=View.inflate(this, R.layout.dialog_pic_captcha_view, null);
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setMessage("请输入验证码");

        pic = (SimpleDraweeView) view.findViewById(R.id.pic);
        picText = (EditText) view.findViewById(R.id.pic_text);
        submit = (Button) view.findViewById(R.id.btn_submit);
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPic(phone, countryCode);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever has been typed, including an empty string, is sent to the server for
                // checking.
                checkPic(phone, countryCode, picText.getText().toString());
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
        getPic(phone, countryCode);
    }


    private void registerObserver() {
        BangTuiKeApp.getInstance().getVerificationCodeObervable().addObserver(this);
    }
    private void unRegisterObserver() {
        BangTuiKeApp.getInstance().getVerificationCodeObervable().deleteObserver(this);
    }

    public void postWechatLogin() {
        socialHelper.doLogin(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onLoginFailure(String message) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng SDK complete the WeChat authorization started by
        // postWechatLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginSuccess(QuickLoginParams quickLoginParams) {
        // Without a unionId there is nothing to log in with, so the flow stops without a message.
        if (quickLoginParams == null|| quickLoginParams.unionId==null) {
            return;
        }
        ActionUtils.action(this,ActionUtils.LOGIN_WECHAT_SUCCESS);
        doQuickLogin(quickLoginParams);
    }

    private void doQuickLogin(final QuickLoginParams quickLoginParams) {
        mAccountService.doQuickLogin(quickLoginParams,new BaseHttpCallback<Account> (){
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // A finishing activity or an empty account body ends the callback. Otherwise the
                // account is saved before any routing, so the next screens can read it.
                if (isFinishing() || response.mData == null)
                    return;
                AccountUtils.setCurrentAccount(response.mData);
                AccountUtils.save();
                // An account with no phone is sent to bind one with mode 0, and the listener is
                // not called. Failure code 1 below leads to the same screen with mode 1.
                if (TextUtils.isEmpty(response.mData.phone)) {
                    Navigator.startBindPhoneActivity(BaseLoginOrRegisterActivity.this, quickLoginParams, 0);
                    return;
                }
                // The listener is optional. Analytics, the sign-in flag, the toast and the
                // GrowingIO attributes still run without one.
                if (wechatLoginListener!=null){
                    wechatLoginListener.onWechatLoginSuccess(response.mData);
                }
                UMAnalyzeUtils.umengOldUser(response.mData);
                PrefUtils.setUMSingIn(BaseLoginOrRegisterActivity.this,true);
                showToast(response.mMsg);
                GrowingIoUtils.setAllCs(response.mData);
            }

            @Override
            public void onRequestFailure(Response<Account> response) {
                if (isFinishing()) {
                    return;
                }
                if (response.mCode == 1) {
                    Navigator.startBindPhoneActivity(BaseLoginOrRegisterActivity.this, quickLoginParams, 1);
                }
            }
        });
    }
    /**
     * Observing only keeps this activity registered with the countdown observable; its updates are
     * ignored here.
     */
    @Override
    public void update(Observable observable, Object data) {

    }

    public void setWechatLoginListener(WechatLoginListener wechatLoginListener) {
        this.wechatLoginListener = wechatLoginListener;
    }
    /**
     * Fetches and posts the device token for each of the three push SDKs, one after another.
     */
    public void postDeviceToken() {
        PushUtils.getAndPostSDK(this, PushUtils.BAIDU_SDK);
        PushUtils.getAndPostSDK(this, PushUtils.XIAOMI_SDK);
        PushUtils.getAndPostSDK(this, PushUtils.GETUI_SDK);
    }


    public interface WechatLoginListener{
        void onWechatLoginSuccess(Account account);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterObserver();
        handler=null;
    }


    /**
     * An empty phone number stops here with a toast. Otherwise, a reply whose msg is "check" opens
     * the picture captcha first, and any other reply, or none at all, sends the SMS at once.
     */
    public void getCaptcha(final String phone, final String countryCode) {
        if (verifyPhone(phone)){
            mAccountService.checkCaptcha(phone, countryCode, new  BaseHttpCallback<PicVerify> (){
                @Override
                public void onRequestComplete(Response<PicVerify> response) {
                    super.onRequestComplete(response);
                    if (isFinishing()){
                        return;
                    }
                    if (response.mData != null && "check".equals(response.mData.msg)){
                        createPicDialog(phone,countryCode);
                    }else {
                        sendCaptchaCode(phone, countryCode);
                    }

                }
            });
        }
    }
    private boolean verifyPhone(String phone) {
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(this,R.string.dialog_phone_can_not_empty,Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    private void sendCaptchaCode(String phone, String countryCode) {
        mAccountService.getCaptcha(phone, countryCode, new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                BangTuiKeApp.getInstance().getVerificationCodeObervable().startCountDown();
            }
        });
    }


    /**
     * The Handler is created on the main thread along with the activity, so its messages run there
     * and the bitmap from getPic's worker thread is set on the UI thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bitmap bititmap = (Bitmap) msg.obj;
            pic.setImageBitmap(bititmap);
            super.handleMessage(msg);
        }
    };
    /**
     * The blocking call returns the raw response, so it runs on a new thread. The stream is closed
     * even if decoding throws, and the bitmap is posted to the handler. Any error is only printed
     * and leaves the previous image in place.
     */
    private void  getPic(final String phone, final String countryCode){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    retrofit.client.Response response=mAccountService.getPicCaptcha(phone,countryCode);
                    InputStream in =response.getBody().in();
                    Bitmap bitmap;
                    try {
                        bitmap= BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    Message msg = new Message();
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void checkPic(final String phone, final String countryCode, String code){
        mAccountService.checkPicCaptcha(phone,countryCode,code,new BaseHttpCallback<PicVerify>(){
            @Override
            public void onRequestComplete(Response<PicVerify> response) {
                super.onRequestComplete(response);
                if (isFinishing()){
                    return;
                }
                // Every completed check closes the dialog and sends the SMS; the response data is
                // not inspected.
                alertDialog.dismiss();
                sendCaptchaCode(phone, countryCode);

            }
        });
    }

}
