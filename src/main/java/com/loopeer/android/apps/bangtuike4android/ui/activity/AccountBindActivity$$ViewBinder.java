/*
 * Binds the four account rows, for WeChat, Weibo, phone and email, to AccountBindView fields on
 * the activity. It routes each row's clicks through a debouncing listener to the single onClick
 * method, which tells them apart by view id. bind first lets the base binder run, then does a
 * lookup, a cast, an assignment and a listener for each row. unbind clears the four fields after
 * the base class has unbound.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.AccountBindView;

public class AccountBindActivity$$ViewBinder<T extends AccountBindActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The description string names both the field and the method, so a missing view fails with
        // a message pointing at both.
        view = finder.findRequiredView(source, R.id.wechat_bind, "field 'wechatBind' and method 'onClick'");
        // castView checks that the found view really is an AccountBindView before it is stored on
        // the target.
        target.wechatBind = (AccountBindView) finder.castView(view, R.id.wechat_bind, "field 'wechatBind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.weibo_bind, "field 'weiboBind' and method 'onClick'");
        target.weiboBind = (AccountBindView) finder.castView(view, R.id.weibo_bind, "field 'weiboBind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_bind, "field 'phoneBind' and method 'onClick'");
        target.phoneBind = (AccountBindView) finder.castView(view, R.id.phone_bind, "field 'phoneBind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mail_bind, "field 'mailBind' and method 'onClick'");
        target.mailBind = (AccountBindView) finder.castView(view, R.id.mail_bind, "field 'mailBind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing the fields stops the target holding the rows after unbind; touching any of
        // these four fields after this point meets null.
        target.wechatBind = null;
        target.weiboBind = null;
        target.phoneBind = null;
        target.mailBind = null;
    }
}
