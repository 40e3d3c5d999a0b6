package com.loopeer.android.apps.bangtuike4android.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs from a pager, each able to show a small red dot (setFlag) for unread content. The
 * listener hears which tab got selected.
 */
public class WithTipTabLayout extends TabLayout {
    private TabSelectedListener mTabSelectedListener;

    public interface TabSelectedListener {
        void onSelected(int index);
    }

    public WithTipTabLayout(Context context) {
        super(context);
    }

    public WithTipTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabSelectedListener(TabSelectedListener tabSelectedListener) {
        mTabSelectedListener = tabSelectedListener;
    }

    /**
     * Each tab gets a view holding its title and a hidden dot. Selecting a tab moves the pager and
     * tells the listener.
     */
    @Override
    public void setupWithViewPager(final ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        int dotSize = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getTabCount(); i++) {
            LinearLayout tabView = new LinearLayout(getContext());
            tabView.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setId(android.R.id.text1);
            title.setText(getTabAt(i).getText());
            if (getTabTextColors() != null) {
                title.setTextColor(getTabTextColors());
            }
            View dot = new View(getContext());
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(0xFFFF3B30);
            dot.setBackgroundDrawable(red);
            dot.setVisibility(GONE);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            dotParams.leftMargin = dotSize / 2;
            tabView.addView(title);
            tabView.addView(dot, dotParams);
            getTabAt(i).setCustomView(tabView);
        }
        setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(Tab tab) {
                super.onTabSelected(tab);
                if (mTabSelectedListener != null) {
                    mTabSelectedListener.onSelected(tab.getPosition());
                }
            }
        });
    }

    /**
     * Shows or hides the dot of tab index, which must exist.
     */
    public void setFlag(int index, boolean hasFlag) {
        LinearLayout tabView = (LinearLayout) getTabAt(index).getCustomView();
        tabView.getChildAt(1).setVisibility(hasFlag ? VISIBLE : GONE);
    }
}
