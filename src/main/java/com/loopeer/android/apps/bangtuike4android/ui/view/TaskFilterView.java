/*
 * Lays out filter items as a grid of centred text buttons, with one horizontal LinearLayout per
 * row inside this vertical layout, and reports taps to a listener. setTaskCategories copies the
 * given items and rebuilds every row. The column count, item width and vertical margin are read
 * only during that rebuild, so they must be set before it. Each row slides in from the left or the
 * right, picked at random, with an overshoot.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.FilterItem;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TaskFilterView extends LinearLayout {

    private List<FilterItem> mFilterItems;
    private int mColumnNum;
    /**
     * In dp; converted to pixels with dip2px for the gap between items in a row and for the extra
     * row width.
     */
    private static final int DEFAULT_HORIZONTAL_ITEM_MARGIN = 32;
    /**
     * Passed to TextView.setWidth, so it is in pixels, unlike the margins.
     */
    private int mItemWidth;
    /**
     * In dp; converted with dip2px into the top margin of every row after the first.
     */
    private int mVerticalMargin;

    private OnItemClickListener mOnItemClickListener;

    public TaskFilterView(Context context) {
        this(context, null);
    }

    public TaskFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initView();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    private void initView() {
        removeAllViews();

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(HORIZONTAL);
        // With two columns the row width is fixed at two items plus one gap, e.g. 260 * 2 +
        // dip2px(32) = 584 px at density 2; other column counts wrap their content.
        if (mColumnNum == 2) {
            addView(linearLayout, mItemWidth * 2 + DisplayUtils.dip2px(getContext(), DEFAULT_HORIZONTAL_ITEM_MARGIN), LayoutParams.WRAP_CONTENT);
        }else
            addView(linearLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int type = new Random().nextInt(2);
        Animation animation = AnimationUtils.loadAnimation(getContext(), type == 0 ? R.anim.slide_in_left : R.anim.slide_in_right);
        animation.setInterpolator(new OvershootInterpolator());
        linearLayout.startAnimation(animation);
        // mColumnNum is used as a modulus, so it must be at least 1; 0 would throw
        // ArithmeticException.
        for (int i = 0; i < mFilterItems.size(); i++) {
            View itemView = getItemView(i);
            linearLayout.addView(itemView);
            // Every item except the first in a row gets a left gap. With 2 columns, item 0 gives
            // (0+1)%2 = 1 and no gap, while item 1 gives 0 and a gap; a single column never gets
            // one.
            if (((i + 1) % mColumnNum)!= 1 && mColumnNum != 1) {
                LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
                layoutParams.setMargins(DisplayUtils.dip2px(getContext(), DEFAULT_HORIZONTAL_ITEM_MARGIN), 0, 0, 0);
                itemView.setLayoutParams(layoutParams);
            }
            // After the last item of each full row a new row container is started, animated and
            // given the top margin.
            if (((i + 1) % mColumnNum)== 0) {
                linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(HORIZONTAL);
                if (mColumnNum == 2) {
                    addView(linearLayout, mItemWidth * 2 + DisplayUtils.dip2px(getContext(), DEFAULT_HORIZONTAL_ITEM_MARGIN), LayoutParams.WRAP_CONTENT);
                }else
                    addView(linearLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                Animation item_animation = AnimationUtils.loadAnimation(getContext(), new Random().nextInt(2) == 0 ? R.anim.slide_in_left : R.anim.slide_in_right);
                item_animation.setInterpolator(new OvershootInterpolator());
                linearLayout.startAnimation(item_animation);

                LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
                layoutParams.setMargins(0, DisplayUtils.dip2px(getContext(), mVerticalMargin), 0, 0);
                linearLayout.setLayoutParams(layoutParams);
            }
        }
    }

    private View getItemView(final int position) {

            final TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.shape_task_filter_item_bg);
            textView.setText(mFilterItems.get(position).name);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.color_white));
            textView.setWidth(mItemWidth);
            textView.setPadding(0, DisplayUtils.dip2px(getContext(), 8), 0, DisplayUtils.dip2px(getContext(), 8));
            // The listener looks up the item by position at click time, which matches because the
            // list and the views are rebuilt together.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mFilterItems.get(position));
                    }
                }
            });
            return textView;
    }


    private void init() {
        setOrientation(VERTICAL);
        mFilterItems = new ArrayList<>();
        mColumnNum = 2;
        mItemWidth = 300;
        // Turns the large_padding dimension from pixels back into dp, since dip2px converts it
        // again later; e.g. 32 px at density 2 gives 16.
        mVerticalMargin = Math.round(getResources().getDimension(R.dimen.large_padding) / getResources().getDisplayMetrics().density);
    }

    /**
     * Copies the items into the view's own list, so later changes to the caller's list do not show
     * until this is called again.
     */
    public void setTaskCategories(List<FilterItem> filterItems) {
        mFilterItems.clear();
        mFilterItems.addAll(filterItems);
        initView();
    }

    /**
     * Does not rebuild the grid, so call setTaskCategories afterwards. One column gets 300 px
     * items and 32 dp row gaps; any other count gets 260 px and 16 dp.
     */
    public void setColumnNum(int columnNum) {
        mColumnNum = columnNum;
        if (columnNum ==1){
            setItemWidth(300);
            setVerticalMargin(32);
        }else {
            setItemWidth(260);
            setVerticalMargin(16);
        }
    }

    public void setItemWidth(int itemWidth) {
        mItemWidth = itemWidth;
    }

    public void setVerticalMargin(int verticalMargin) {
        mVerticalMargin = verticalMargin;
    }

    public interface OnItemClickListener {
        void onItemClick(FilterItem filterItem);
    }
}
