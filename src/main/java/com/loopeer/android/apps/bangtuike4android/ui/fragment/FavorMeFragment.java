/*
 * Shows a paged list of like notifications. requestData asks the account service for LIKE notices
 * page by page and hands them to the loader, and NoticeLikeAdapter renders them keyed by id. Page
 * tracking runs from resume to pause.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.laputapp.ui.PagedRecyclerFragment;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.NoticeLike;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.NoticeLikeAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecoration;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class FavorMeFragment extends PagedRecyclerFragment<NoticeLike> {

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new NoticeLikeAdapter(getContext());
    }

    @Override
    public Object getKeyForData(NoticeLike data) {
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        ServiceFactory.getAccountService().getLikeNotif(NoticeType.LIKE.toString(),
                page, pageSize, getDataLoader());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding takes raw pixels, so this top padding of 32 is not scaled by screen density.
        getRecyclerView().setPadding(0, 32, 0, 0);
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext()));
        setEmptyText(R.string.empty_notif_like);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matched by onPageEnd in onPause under the same page name, bracketing each visible
        // period.
        MobclickAgent.onPageStart(ActionUtils.MESSAGE_LIKE);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.MESSAGE_LIKE);
    }
}
