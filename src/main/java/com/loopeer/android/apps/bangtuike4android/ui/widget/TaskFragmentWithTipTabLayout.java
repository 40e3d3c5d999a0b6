/*
 * Builds one custom tab per ViewPager page, titled from the adapter's page titles, and keeps tabs
 * and pager in step both ways. A tapped tab moves the pager, a swiped pager moves the tab, and
 * each selection notifies the registered TabSelectedListener, enlarges the new title, shrinks the
 * old one and starts and ends analytics pages keyed by the TASK_LIST prefix plus the tab title.
 * setTabSelectedListener must be called before any tab is selected, because the selection callback
 * calls the listener without a null check.
 */
package com.loopeer.android.apps.bangtuike4android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.umeng.analytics.MobclickAgent;

public class TaskFragmentWithTipTabLayout extends TabLayout {
    private CustomTabView mCustomTabView;
    private TabLayout.Tab mCurrentTab;
    public TabSelectedListener mTabSelectedListener;

    public interface TabSelectedListener {
        void onSelected(int index);
    }

    public void setTabSelectedListener(TabSelectedListener tabSelectedListener) {
        mTabSelectedListener = tabSelectedListener;
    }

    public TaskFragmentWithTipTabLayout(Context context) {
        super(context);
    }

    public TaskFragmentWithTipTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskFragmentWithTipTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        // The selection listener is installed only after this loop, so the first tab, which the
        // tab layout selects as it is added, gets its selected title size here instead of in
        // onTabSelected.
        for (int i = 0; i < adapter.getCount(); i++) {
            mCustomTabView = new CustomTabView(getContext());
            mCustomTabView.setTitle(viewPager.getAdapter().getPageTitle(i));
            if (i == 0) mCustomTabView.setTitleSize();
            addTab(newTab().setCustomView(mCustomTabView));
        }
        setViewPagerListener(viewPager);
        // That first selection happened before the listener existed and produced no onPageStart,
        // so it is started here; the guard skips it when the adapter has no pages and the position
        // is -1.
        if (getSelectedTabPosition() >= 0) {
            MobclickAgent.onPageStart(ActionUtils.TASK_LIST
                    + ((CustomTabView) getTabAt(getSelectedTabPosition()).getCustomView()).getTitleText());
        }
    }

    private void setViewPagerListener(final ViewPager viewPager) {
        // This listener moves the tab indicator when the pager is swiped; the tab listener below
        // moves the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this));
        setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurrentTab = tab;
                viewPager.setCurrentItem(tab.getPosition());
                mTabSelectedListener.onSelected(tab.getPosition());
                TextView textView = ((CustomTabView) tab.getCustomView()).getTitle();
                // Selected titles use sp2px(6) and unselected ones sp2px(5), matching the size
                // setTitleSize gives the first tab.
                textView.setTextSize(DisplayUtils.sp2px(getContext(), 6));
                MobclickAgent.onPageStart(ActionUtils.TASK_LIST + textView.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = ((CustomTabView) tab.getCustomView()).getTitle();
                textView.setTextSize(DisplayUtils.sp2px(getContext(), 5));
                // Ends the analytics page that onTabSelected started for this same title, so each
                // page is timed between selection and unselection.
                MobclickAgent.onPageEnd(ActionUtils.TASK_LIST + textView.getText().toString());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates custom_tabview_task_fragment into itself and exposes its tab_title text view;
     * hasFlag and mColor are only stored and read by nothing else here.
     */
    public class CustomTabView extends LinearLayout {

        public TextView mTitle;
        private boolean hasFlag;
        private final Context mContext;
        private ColorStateList mColor;

        public CustomTabView(Context context) {
            this(context, null);
        }

        public CustomTabView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public CustomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
            this(context, attrs, defStyleAttr, 0);
        }

        /**
         * defStyleRes is accepted but only the three-argument super constructor is called.
         */
        public CustomTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr);
            mContext = context;
            LayoutInflater.from(context).inflate(R.layout.custom_tabview_task_fragment, this, true);

            setGravity(Gravity.CENTER);
            setOrientation(LinearLayout.HORIZONTAL);

            mTitle = (TextView) findViewById(R.id.tab_title);
            setFlag(false);
        }

        public void setTitle(CharSequence title) {
            mTitle.setText(title);
        }

        public void setTitleSize() {
            getTitle().setTextSize(DisplayUtils.sp2px(mContext, 6));
        }

        public void setFlag(boolean hasNotif) {
            if (hasFlag != hasNotif) {
                hasFlag = hasNotif;
            }
        }

        public TextView getTitle() {
            return mTitle;
        }

        public String getTitleText() {
            return mTitle.getText().toString();
        }

        public void setTitleColor(ColorStateList color) {
            if (mColor != color) {
                mColor = color;
            }
            mTitle.setTextColor(color);
        }
    }

    /**
     * Only tabs created by setupWithViewPager carry a CustomTabView, so the cast holds for them;
     * an index with no tab makes getTabAt return null.
     */
    public void setFlag(int index, boolean hasFlag) {
        CustomTabView customTabView = (CustomTabView) getTabAt(index).getCustomView();
        customTabView.setFlag(hasFlag);
    }
}
