/*
 * Lays out task statistic items as a vertical stack of two horizontal rows, each holding three
 * cells, with white divider views between cells and between the rows. setTaskStatisticItems copies
 * the items into an internal list, then rebuilds the children through updateView. The constructor
 * also calls updateView, but that call returns at once because the list is still empty. Each cell
 * shows an item's type name and count. Tapping a cell passes the item at that cell's position to
 * the listener set through setOnItemClickListener, if one is set.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.TaskStatisticItem;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskStatisticGridView extends LinearLayout {

    /**
     * Receives the statistic item behind the tapped cell.
     */
    public interface OnItemClickListener {
        void onItemClick(TaskStatisticItem item);

    }

    /**
     * Side padding in dp. It is doubled and subtracted from the screen width before that width is
     * split into three cells, and it is also the top or bottom margin of each vertical divider.
     */
    private static final int VIEW_PADDING = 12;

    /**
     * Owned list that setTaskStatisticItems clears and refills, so later changes to the caller's
     * list do not reach it; cell i reads entry i.
     */
    private List<TaskStatisticItem> mTaskStatisticItems;

    /**
     * Pixel width of one cell, fixed once in init from the screen width rather than from this
     * view's measured width.
     */
    private int mItemWidth;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public TaskStatisticGridView(Context context) {
        this(context, null);
    }

    public TaskStatisticGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run before updateView, because updateView reads the list that init creates.
     */
    public TaskStatisticGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        updateView();
    }

    /**
     * Replaces the list's contents rather than its reference, then rebuilds the views.
     */
    public void setTaskStatisticItems(List<TaskStatisticItem> taskStatisticItems) {
        mTaskStatisticItems.clear();
        mTaskStatisticItems.addAll(taskStatisticItems);
        updateView();
    }

    private void init() {
        setOrientation(VERTICAL);
        mTaskStatisticItems = new ArrayList<>();
        // For example, a 1080 px screen width with 72 px returned for the doubled padding gives
        // (1080 - 72) / 3 = 336 px per cell; integer division drops any remainder.
        mItemWidth = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(getContext(), VIEW_PADDING * 2)) / 3;
    }

    private void updateView() {
        // Nothing is built while no items are set, which is the case when the constructor calls
        // this; any existing children are kept as they are.
        if (mTaskStatisticItems.size() == 0 ) return;
        removeAllViews();
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(HORIZONTAL);
        addView(linearLayout);

        // Two rows of three items, separated by dividers
        for (int i = 0; i < 6; i++) {

            // Before the fourth cell, a 1 px full-width divider is added to this vertical layout
            // and a fresh row is started, so cells 0-2 and 3-5 sit in separate rows.
            if (i == 3) {
                addView(getHorizontalDivider(), LayoutParams.MATCH_PARENT, 1);
                linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(HORIZONTAL);
                addView(linearLayout);
            }
            // Each cell is mItemWidth wide and 47 dp tall.
            linearLayout.addView(getItemView(i), mItemWidth, DisplayUtils.dip2px(getContext(), 47));
            // A 2 px vertical divider follows each cell except the last in its row, so i = 0, 1, 3
            // and 4 get one and i = 2 and 5 do not.
            if ((i + 1) % 3 != 0) {
                View verticalDivider = getVerticalDivider();
                linearLayout.addView(verticalDivider, 2, LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams params = (LayoutParams) verticalDivider.getLayoutParams();
                // Dividers in the first row are pushed down from the top and those in the second
                // row are lifted from the bottom, leaving a gap at each outer edge.
                if (i < 3) {
                    params.setMargins(0, DisplayUtils.dip2px(getContext(), VIEW_PADDING), 0, 0);
                } else {
                    params.setMargins(0, 0, 0, DisplayUtils.dip2px(getContext(), VIEW_PADDING));
                }
                verticalDivider.setLayoutParams(params);
            }
        }

    }

    /**
     * Inflates one cell and fills its title and count from the item at position. The click
     * listener captures position and reads the list again at tap time, so it reports whatever item
     * sits there then.
     */
    private View getItemView(final int position) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_task_statistic_item, null);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Passes the click to the GrowingIO agent before the listener is called.
                VdsAgent.onClick(this, v);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mTaskStatisticItems.get(position));
                }
            }
        });
        TextView title = (TextView) itemView.findViewById(R.id.title);
        TextView count = (TextView) itemView.findViewById(R.id.count);
        title.setText(mTaskStatisticItems.get(position).type.getName());
        count.setText(mTaskStatisticItems.get(position).count);
        return itemView;
    }

    /**
     * Plain white view; its size comes from the layout params given where it is added.
     */
    private View getVerticalDivider() {
        View view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(R.color.white));
        return view;
    }

    /**
     * Same white view as the vertical divider; the caller gives it full width and 1 px height.
     */
    private View getHorizontalDivider() {
        View view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(R.color.white));
        return view;
    }
}
