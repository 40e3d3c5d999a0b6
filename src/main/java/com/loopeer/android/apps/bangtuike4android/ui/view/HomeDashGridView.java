/*
 * Shows a list of HomeIcon entries as tappable icon-and-title cells, arranged in rows inside a
 * vertical LinearLayout. setHomeDashItems copies the list and calls updateView. updateView
 * rebuilds every child: white spacer views, horizontal rows, and one inflated cell per item from
 * getItemView. Each cell is handed to the create listener, if one is set, before its image and
 * title are filled. The click listener is looked up only when a cell is tapped. The create
 * listener is used only while cells are built, so set it before setHomeDashItems.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.HomeIcon;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeDashGridView extends LinearLayout {
    private static final int VIEW_PADDING = 0;

    /**
     * Pixel width of one cell, a quarter of the screen width minus the padding, computed once in
     * init. For example, a 1080 px screen with 0 dp padding gives 270 px per cell.
     */
    private int mItemWidth;

    /**
     * Private copy of the caller's items; its contents are replaced on every non-null
     * setHomeDashItems call and read by index in getItemView.
     */
    private List<HomeIcon> mHomeDashBoarditems;
    private OnItemClickListener mOnItemClickListener;
    private OnItemsCreateListener mOnItemCreateListener;

    public interface OnItemClickListener {
        void onItemClick(HomeIcon homeDashBoarditem);
    }

    ;

    public interface OnItemsCreateListener {
        void onItemsCreate(HomeIcon item, View parenView);
    }

    ;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemsCreateListener(OnItemsCreateListener listener) {
        mOnItemCreateListener = listener;
    }

    public HomeDashGridView(Context context) {
        this(context, null);
    }

    public HomeDashGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDashGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A null list is ignored and the current cells stay. An empty list empties the copy, but
     * updateView then returns early, so the views already shown are left in place.
     */
    public void setHomeDashItems(List<HomeIcon> items) {
        if (items != null) {
            mHomeDashBoarditems.clear();
            mHomeDashBoarditems.addAll(items);
            updateView();
        }
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        mHomeDashBoarditems = new ArrayList<>();
        mItemWidth = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(getContext(), VIEW_PADDING)) / 4;
    }

    private void updateView() {
        if (mHomeDashBoarditems.size() == 0) {
            return;
        }
        // Clears the previous rows and spacers so that repeated calls rebuild the layout instead
        // of stacking new rows under the old ones.
        removeAllViews();
        addView(getHorizontalDivider(), LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(getContext(), 12));
        LinearLayout horizontalLayout = new LinearLayout(getContext());
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(horizontalLayout);
        // Items 0 to 3 go into the first row. At index 4 a 12 dp spacer and a second row are
        // added, and every later item goes into that second row. At index 7 a 16 dp spacer is
        // appended to the vertical layout, below the row that is already attached. So eight items
        // give: spacer, row of 0 to 3, spacer, row of 4 to 7, spacer. Items after 7 widen the
        // second row.
        for (int i = 0; i < mHomeDashBoarditems.size(); i++) {
            if (i == 7)
                addView(getHorizontalDivider(), LayoutParams.MATCH_PARENT,
                        DisplayUtils.dip2px(getContext(), 16));
            if (i == 4) {
                addView(getHorizontalDivider(), LayoutParams.MATCH_PARENT,
                        DisplayUtils.dip2px(getContext(), 12));
                horizontalLayout = new LinearLayout(getContext());
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                addView(horizontalLayout);
            }
            horizontalLayout.addView(getItemView(i), new ViewGroup.LayoutParams(mItemWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    private View getItemView(final int position) {
        // Inflated without a parent, so the cell's size comes only from the LayoutParams passed
        // when it is added to its row (mItemWidth by WRAP_CONTENT).
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_dashboard_item, null);
        final HomeIcon homeDashBoarditem = mHomeDashBoarditems.get(position);

        // The hook runs before the image and title are set below, so any change it makes to those
        // two child views is overwritten.
        if (null != mOnItemCreateListener)
            mOnItemCreateListener.onItemsCreate(homeDashBoarditem, itemView);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener field is read when the click happens, so a listener set after the
                // cells were built still receives clicks.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(homeDashBoarditem);
            }
        });

        SimpleDraweeView image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        TextView titleTv = (TextView) itemView.findViewById(R.id.title);
        ImageDisplayUtils.displayImage(image, homeDashBoarditem.icon);
        titleTv.setText(homeDashBoarditem.title);
        return itemView;
    }

    //分割线
    private View getVerticalDivider() {
        View view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(R.color.white));
        return view;
    }

    /**
     * Plain white view with no size of its own; its height comes from the addView call in
     * updateView, and it fills the width.
     */
    private View getHorizontalDivider() {
        View view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(R.color.white));
        return view;
    }
}
