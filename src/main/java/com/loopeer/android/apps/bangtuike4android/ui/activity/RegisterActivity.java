/*
 * Runs a phone-number sign-up screen: the user picks a country code, enters a phone number and SMS
 * code, can reveal an invite-code field, and submits to the account service. getTextValue is the
 * single reader of the four inputs. It feeds both the submit-button check and the register
 * request, and caches the values in package fields as a side effect. Text watchers keep the submit
 * button enabled only while country, phone and code are non-empty, and update receives countdown
 * values for the captcha button. A completed register or WeChat login stores the account, posts
 * the device token and navigates onward.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.PasswordType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BaseLoginOrRegisterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.ui.listener.TextWatcherAfterChanged;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.GrowingIoUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.Observable;

public class RegisterActivity extends BaseLoginOrRegisterActivity implements BaseLoginOrRegisterActivity.WechatLoginListener {

    private static final int COUNT_DOWN_INTERVAL = 1000;
    private static final int MILLIS_IN_FUTURE = 60 * 1000;
    @Bind(R.id.register_country_text)
    TextView mRegisterCountryText;
    @Bind(R.id.register_phone_et)
    EditText mRegisterPhoneEt;
    @Bind(R.id.capture_edit)
    EditText mEditRegisterCapture;
    @Bind(R.id.sent_captcha)
    TextView mSentCaptcha;
    @Bind(R.id.register_invite_code_et)
    EditText mRegisterInviteCodeEt;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.phone_container)
    LinearLayout phoneContainer;
    @Bind(R.id.code_container)
    LinearLayout codeContainer;

    @Bind(R.id.rl_cover)
    RelativeLayout cover;
    @Bind(R.id.show_invite_code)
    TextView showInviteCode;
    @Bind(R.id.submit_container)
    LinearLayout submitContainer;

    private static final int CAPTURE_LENGTH = 4;
    private static final int ANIMATOR_DURATION = 300;
    /**
     * These hold the last values read by getTextValue and are overwritten on every read, so they
     * reflect the inputs only as of the latest call.
     */
    String countryCode;
    String phone;
    String checkCode;
    String invitedCode;
    private CustomLocation mLocation;
    private CountDownTimer mTimer;
    private int count = 0;
    /**
     * True while the invite-code area is hidden. It flips only when a show or hide animation ends,
     * so it still holds the old state mid-animation.
     */
    private boolean isCloseInvite = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTextWatcher and parseIntent use the bound view fields, so both run after the layout
        // is set. The watchers are attached before parseIntent so that prefilled phone text
        // triggers a submit-button refresh.
        setContentView(R.layout.activity_register);
        initTextWatcher();
        setWechatLoginListener(this);
        parseIntent(getIntent());

    }

    private void parseIntent(Intent intent) {
        // Only a non-empty extra_phone overwrites the field; a missing or empty extra leaves
        // whatever is already typed.
        String phone = intent.getStringExtra("extra_phone");
        if (!TextUtils.isEmpty(phone)) {
            mRegisterPhoneEt.setText(phone);
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; without it, parseIntent would reread
        // the intent that first launched the activity.
        setIntent(intent);
        parseIntent(getIntent());
    }

    private void initTextWatcher() {

        EditText[] edits = {
                mRegisterPhoneEt,
                mEditRegisterCapture
        };

        for (int i = 0; i < edits.length; i++) {
            // The phone and code inputs share one behaviour: any edit re-evaluates the submit
            // button.
            edits[i].addTextChangedListener(new TextWatcherAfterChanged() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textWatchUpdateBtn();
                }
            });
        }
        // Focus swaps the container border between the primary-stroke and grey-stroke drawables.
        // The code field below does the same for its own container.
        mRegisterPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneContainer.setBackgroundResource(R.drawable.shape_rectangle_primary_stroke_white_solid);
                } else {
                    phoneContainer.setBackgroundResource(R.drawable.shape_rectangle_grey_stroke_white_solid);
                }
            }
        });
        mEditRegisterCapture.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    codeContainer.setBackgroundResource(R.drawable.shape_rectangle_primary_stroke_white_solid);
                } else {
                    codeContainer.setBackgroundResource(R.drawable.shape_rectangle_grey_stroke_white_solid);
                }
            }
        });
    }


    private void textWatchUpdateBtn() {
        // This call only refreshes the cached fields, because updateSubmitBtn reads the inputs
        // again itself.
        getTextValue();
        updateSubmitBtn();
    }


    private void doRegister() {

        // Arguments come from getTextValue by index (0 country code, 1 phone, 2 captcha, 3 invite
        // code), with nulls in the other slots. Each index access triggers a fresh read of all
        // four inputs.
        mAccountService.doRegister(getTextValue()[0], getTextValue()[1], getTextValue()[2],
                null, getTextValue()[3], null, null,
                new BaseHttpCallback<Account>() {
                    @Override
                    public void onRequestComplete(Response<Account> response) {
                        super.onRequestComplete(response);
                        // On completion the server message is shown, the returned account is
                        // stored as current, and the user is sent to the first profile-edit
                        // screen.
                        showToast(response.mMsg);
                        doLoginSuccess(response.mData);
                        Navigator.startPersonInfoEditFirstActivity(RegisterActivity.this, response.mData);
                        GrowingIoUtils.setAllCs(response.mData);
                    }
                });
    }

    private void doLoginSuccess(Account account) {
        // The account is set as current and saved before postDeviceToken runs. This path is shared
        // with onWechatLoginSuccess.
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();
        postDeviceToken();
    }

    @Override
    public void update(Observable o, Object data) {
        super.update(o, data);
        // data is either the stop label or a remaining count. The stop label re-enables the
        // captcha button. Any other value, for example 42, is formatted into the countdown string,
        // and the button stays disabled.
        if (getString(R.string.verifica_code_count_down_stop).equals(data.toString())) {
            mSentCaptcha.setEnabled(true);
            mSentCaptcha.setText(R.string.verifica_code_count_down_stop);
        } else {
            mSentCaptcha.setText(getString(R.string.verifica_code_count_down, data.toString()));
            mSentCaptcha.setEnabled(false);
        }
    }


    private String[] getTextValue() {
        countryCode = mRegisterCountryText.getText().toString();
        // Phone, code and invite code are trimmed, so whitespace-only input counts as empty; the
        // country code text is taken as shown.
        phone = mRegisterPhoneEt.getText().toString().trim();
        checkCode = mEditRegisterCapture.getText().toString().trim();
        invitedCode = mRegisterInviteCodeEt.getText().toString().trim();
        return new String[]{countryCode, phone, checkCode, invitedCode};


    }


    void updateSubmitBtn() {
        // Only indices 0 to 2 are checked, so the invite code stays optional. A filled phone with
        // a blank or spaces-only code keeps the button disabled.
        if (!TextUtils.isEmpty(getTextValue()[0])
                && !TextUtils.isEmpty(getTextValue()[1])
                && !TextUtils.isEmpty(getTextValue()[2])
                ) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled only when one exists, so a screen closed without a timer skips
        // this.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, and request codes other than 20008, are ignored. For 20008
        // the returned CustomLocation's country code replaces the one shown.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20008:
                    mLocation = (CustomLocation) data.getSerializableExtra("extra_object");
                    mRegisterCountryText.setText(mLocation.countryCode);
                    break;

                default:
                    break;
            }
        }
    }


    @OnClick({R.id.register_country_text_container, R.id.register_country_text, R.id.btn_submit,
            R.id.sent_captcha, R.id.third_login_wechat, R.id.tv_terms,
            R.id.go_fast_login, R.id.show_invite_code})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.register_country_text_container:
            case R.id.register_country_text:
                Navigator.startLocationActivity(this);
                break;
            case R.id.btn_submit:
                // getTextValue trims the invite code, so spaces alone log the no-invite-code
                // event. The event is sent before doRegister runs.
                if ("".equals(getTextValue()[3])) {
                    ActionUtils.action(this, ActionUtils.MINE_LOGIN_REGISTER_INVITE_CODE);
                } else {
                    ActionUtils.action(this, ActionUtils.MINE_LOGIN_REGISTER_HAVE_INVITE_CODE);
                }
                doRegister();
                break;
            case R.id.sent_captcha:
                // count grows with each tap for the lifetime of this activity and is sent as the
                // analytics count value. The captcha request passes the phone text as typed,
                // without the trim that getTextValue applies.
                count++;
                ActionUtils.actionWithMap(this, ActionUtils.MINE_LOGIN_REGISTER_CODE, ActionUtils.COUNT, String.valueOf(count));
                this.getCaptcha(mRegisterPhoneEt.getText().toString(), mRegisterCountryText.getText().toString());
                break;
            case R.id.find_login_tv:
                Navigator.startPasswordFindActivity(this, PasswordType.PASSWORD_FIND);
                break;
            case R.id.third_login_wechat:
                postWechatLogin();
                break;
            case R.id.tv_terms:
                Navigator.startUserAgreementActivity(this);
                break;
            case R.id.go_fast_login:
                Navigator.startLoginFastActivity(this, getTextValue()[1]);
                break;
            case R.id.show_invite_code:
                // Both branches play the cover and submit-container animators together.
                // showInviteCode is disabled from start to end so taps cannot launch overlapping
                // animations, and the label and isCloseInvite change only when the set ends.
                if (isCloseInvite) {
                    ObjectAnimator showInviteAnimator = showInviteAnimator(cover, true);
                    ObjectAnimator moveSubmitContainerAnimator = moveSubmitContainerAnimator(submitContainer, true);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            showInviteCode.setEnabled(false);

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            showInviteCode.setText(R.string.no_invite_code);
                            showInviteCode.setEnabled(true);
                            isCloseInvite = false;
                        }
                    });
                    animatorSet.play(showInviteAnimator).with(moveSubmitContainerAnimator);
                    animatorSet.start();
                } else {
                    ObjectAnimator showInviteAnimator = showInviteAnimator(cover, false);
                    ObjectAnimator moveSubmitContainerAnimator = moveSubmitContainerAnimator(submitContainer, false);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            showInviteCode.setEnabled(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            showInviteCode.setText(R.string.have_invite_code);
                            showInviteCode.setEnabled(true);
                            isCloseInvite = true;
                        }
                    });
                    animatorSet.play(showInviteAnimator).with(moveSubmitContainerAnimator);

                    animatorSet.start();

                }
                break;

        }
    }

    public ObjectAnimator showInviteAnimator(View target, boolean isStartAnimation) {
        // Positions come from the layout top, not the current y. Opening always moves from top to
        // top plus height, and closing moves back. For top 200 and height 120, that is 200 to 320.
        float startY = target.getTop();
        float toY = startY + target.getHeight();

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "y",
                isStartAnimation ? startY : toY, isStartAnimation ? toY : startY);

        // A null interpolator makes the slide run at constant speed.
        animatorY.setInterpolator(null);
        animatorY.setDuration(ANIMATOR_DURATION);
        animatorY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        return animatorY;
    }

    public ObjectAnimator moveSubmitContainerAnimator(View target, boolean isStartAnimation) {
        float startY = target.getTop();
        // getHeight returns an int, so height / 6 truncates before the float addition. A height of
        // 100 gives an offset of 16, so a top of 300 moves to 316.
        float toY = startY + target.getHeight() / 6;
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "y",
                isStartAnimation ? startY : toY, isStartAnimation ? toY : startY);

        // OvershootInterpolator carries the container past its end point and back, unlike the
        // constant-speed cover slide, though both share the same duration.
        animatorY.setInterpolator(new OvershootInterpolator());
        animatorY.setDuration(ANIMATOR_DURATION);
        animatorY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        return animatorY;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same key, so each visible period
        // is reported as one page view.
        MobclickAgent.onPageStart(ActionUtils.SING_IN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.SING_IN);
    }

    @Override
    public void onWechatLoginSuccess(Account account) {
        // Reuses the register flow's account storage and device-token post, then opens the main
        // activity instead of the profile editor.
        doLoginSuccess(account);
        Navigator.startMainActivity(this, true);
    }
}
