/*
 * Shows a ranking of the type set through setRankType. requestData asks the task service for that
 * ranking, and RankAdapter shows it with the SHOW_SORT option, keyed by rank id.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import com.laputapp.ui.RecyclerFragment;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.Rank;
import com.loopeer.android.apps.bangtuike4android.model.enums.RankType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.RankAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;

public class RankFragment extends RecyclerFragment<Rank> {

    private TaskService mService;
    private RankType mType;

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        // Reads mType, so setRankType must be called before the adapter is created.
        return new RankAdapter(getContext(), getRankType(), RankAdapter.SHOW_SORT);
    }

    @Override
    public void requestData(String page, String pageSize) {
        mService = ServiceFactory.getTaskService();
        // The pageSize argument is not used, and 20 is always requested; a null mType throws here.
        mService.getTaskRanking(mType.toString(), page, "20", getDataLoader());
    }

    public void setRankType(RankType type) {
        mType = type;
    }

    public RankType getRankType() {
        return mType;
    }

    @Override
    public Object getKeyForData(Rank data) {
        return data.id;
    }

    @Override
    public void setupRefreshLayout() {
        // The divider and top padding are added before the base refresh-layout setup runs.
        getRecyclerView().addItemDecoration(new DividerItemDecorationWithDrawable(
                getContext(), 1, R.drawable.divider_vertical));
        getRecyclerView().setPadding(0, getResources()
                .getDimensionPixelOffset(R.dimen.default_padding), 0, 0);
        super.setupRefreshLayout();
    }
}
