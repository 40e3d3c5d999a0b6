/*
 * Pages system notices for the account, asking the account service only for the SYSTEM notice
 * type. After each completed response it calls clearRed, and it tracks the page for analytics
 * while resumed.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.laputapp.http.Response;
import com.laputapp.ui.PagedRecyclerFragment;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.NoticeSystem;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.NoticeSystemAdapter;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SysNotifFragment extends PagedRecyclerFragment<NoticeSystem> {
    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new NoticeSystemAdapter(getContext());
    }

    @Override
    public void requestData(String page, String pageSize) {
        // The notice type is passed as the enum's string form, and paging values come from the
        // base class.
        ServiceFactory.getAccountService().getSysNotif(NoticeType.SYSTEM.toString(), page, pageSize, getDataLoader());
    }

    public void clearRed() {
    }

    @Override
    public void onRequestComplete(Response<ArrayList<NoticeSystem>> response) {
        super.onRequestComplete(response);
        // Called after the base class has handled every completed page response.
        clearRed();
    }

    @Override
    public Object getKeyForData(NoticeSystem data) {
        return data.id;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A 32-pixel top inset; the empty text is shown when no notices come back.
        getRecyclerView().setPadding(0, 32, 0, 0);
        setEmptyText(R.string.empty_notif_notif);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.MESSAGE_SYSTEM_NOTIFICATION);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.MESSAGE_SYSTEM_NOTIFICATION);

    }
}
