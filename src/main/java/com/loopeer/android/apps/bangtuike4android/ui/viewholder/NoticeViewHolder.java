/*
 * Base row holder for notices: a tap anywhere on the row reports the notice as read to the account
 * service, using the id each subclass returns from getMessageId.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.ui.adapter.RecyclerAdapter;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;

public abstract class NoticeViewHolder<T extends Object> extends RecyclerAdapter.ViewHolder<T> implements View.OnClickListener {

    AccountService mAccountService;

    public NoticeViewHolder(View itemView) {
        super(itemView);
        // Registers this holder as the row's own click listener, so a subclass that overrides
        // onClick must call super to keep the read report.
        itemView.setOnClickListener(this);
    }

    protected abstract String getMessageId();

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        mAccountService = ServiceFactory.getAccountService();
        mAccountService.setNoticeRead(getMessageId(),new BaseHttpCallback<String>(){});
    }
}
