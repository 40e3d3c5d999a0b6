/*
 * Extends the task list with an optional full-width cover image as its first row. setCover must
 * run before setData: it turns on showCover, and setData then puts a null placeholder at index 0,
 * which getItemViewType maps to COVER. onCreateViewHolder builds a CoverHolder for that type and
 * leaves every other type to TaskAdapter. Tapping the cover reports its link through ActionUtils
 * and then opens the link with Navigator.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SubjectTaskAdapter extends TaskAdapter {

    /**
     * View type for position 0 while a cover is shown; onCreateViewHolder checks for it before
     * delegating to TaskAdapter.
     */
    private static final int COVER = 3000001;

    private final Context mContext;
    private boolean showCover = false;
    private Response.CoverEntity mCover;

    public SubjectTaskAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setCover(Response.CoverEntity cover) {
        // A null cover is ignored, and once a cover is set, showCover stays true for all later
        // setData calls.
        if (cover != null) {
            showCover = true;
            mCover = cover;
        }
    }

    @Override
    public void setData(ArrayList<SimpleTask> data) {
        // The placeholder goes into the caller's own list, before TaskAdapter copies that list and
        // adds its own entries.
        if (showCover)
            data.add(0, null);
        super.setData(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == COVER) {
            ImageView view = new ImageView(mContext);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new CoverHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // This replaces TaskAdapter's choice entirely: after the cover row, only the task's type
        // picks the layout, and SPECIAL and NEWBIE share the gray-mask layout.
        if (showCover && position == 0) return COVER;

        SimpleTask task = getItem(position);

        switch (task.type) {
            case SPECIAL:
            case NEWBIE:
                return R.layout.list_item_special_task_graymask_style_with_divder;
            default:
                return R.layout.list_item_normal_task_new_with_diverline;
        }
    }

    private class CoverHolder extends RecyclerView.ViewHolder {

        /**
         * The image is loaded and the click is wired once, at creation, from mCover.
         * TaskAdapter.bindView matches none of its holder classes for this row, so nothing refills
         * it later.
         */
        public CoverHolder(ImageView imageView) {
            super(imageView);
            Picasso.with(mContext).load(mCover.image_url).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ActionUtils.actionWithMap(mContext, ActionUtils.TOPIC_TASK_LIST_BILL, ActionUtils.LINK, mCover.link);
                    Navigator.startSchemeActivity(mContext, mCover.link);
                }
            });
        }
    }
}
