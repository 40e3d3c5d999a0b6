/*
 * Lists recommended cargo tasks in list_item_recommond_cargo_task rows held by
 * RecommendCargoHolder. bindView first runs the parent TaskChangeEventRecyclerViewAdapter's
 * bindView and then fills the holder from the SimpleTask. Any per-row work in the parent therefore
 * happens before the holder's own binding.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.RecommendCargoHolder;

public class RecommendCargoAdapter extends TaskChangeEventRecyclerViewAdapter {

    public RecommendCargoAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(SimpleTask item, int position, RecyclerView.ViewHolder viewHolder) {
        super.bindView(item, position, viewHolder);
        RecommendCargoHolder holder = (RecommendCargoHolder) viewHolder;
        holder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemListOne = getLayoutInflater().inflate(R.layout.list_item_recommond_cargo_task, viewGroup, false);
        return new RecommendCargoHolder(itemListOne);
    }

}
