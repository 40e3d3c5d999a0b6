/*
 * Connects PasswordFindActivity's eight layout views to its fields and sends clicks on four of
 * them to the activity. bind() looks up each view by id in the source and casts it into the
 * matching target field. The country text, send-captcha, submit and show-password views also get a
 * listener that forwards every accepted click to the activity's one onClick method. unbind()
 * clears the same eight fields after the parent binder has cleared its own.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * The type parameter lets this binder also serve subclasses of PasswordFindActivity, while views
 * declared in the base activity are handled by the parent binder.
 */
public class PasswordFindActivity$$ViewBinder<T extends PasswordFindActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds first, so base-class fields are set before any of this screen's views
        // are looked up.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception if the id is absent from the layout, and the
        // description string names the field and method in that message.
        view = finder.findRequiredView(source, R.id.country_text, "field 'mCountryText' and method 'onClick'");
        target.mCountryText = finder.castView(view, R.id.country_text, "field 'mCountryText'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, then passes the view to onClick, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.username_et, "field 'mUsernameEt'");
        target.mUsernameEt = finder.castView(view, R.id.username_et, "field 'mUsernameEt'");
        view = finder.findRequiredView(source, R.id.capture_edit, "field 'mCaptureEdit'");
        target.mCaptureEdit = finder.castView(view, R.id.capture_edit, "field 'mCaptureEdit'");
        view = finder.findRequiredView(source, R.id.sent_captcha, "field 'mSentCaptcha' and method 'onClick'");
        target.mSentCaptcha = finder.castView(view, R.id.sent_captcha, "field 'mSentCaptcha'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.new_password_et, "field 'mNewPasswordEt'");
        target.mNewPasswordEt = finder.castView(view, R.id.new_password_et, "field 'mNewPasswordEt'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bind_phone_alert, "field 'mTvBindPhoneAlert'");
        target.mTvBindPhoneAlert = finder.castView(view, R.id.tv_bind_phone_alert, "field 'mTvBindPhoneAlert'");
        view = finder.findRequiredView(source, R.id.login_show_password_iv, "field 'mLoginShowPasswordIv' and method 'onClick'");
        target.mLoginShowPasswordIv = finder.castView(view, R.id.login_show_password_iv, "field 'mLoginShowPasswordIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the view references after unbinding; any later use of these
        // fields sees null.
        super.unbind(target);
        target.mCountryText = null;
        target.mUsernameEt = null;
        target.mCaptureEdit = null;
        target.mSentCaptcha = null;
        target.mNewPasswordEt = null;
        target.mBtnSubmit = null;
        target.mTvBindPhoneAlert = null;
        target.mLoginShowPasswordIv = null;
    }
}
