/*
 * Builds one tab per ViewPager page, each a custom view holding the page title, and keeps tabs and
 * pager in step in both directions. The selected tab's title is drawn one sp larger than the
 * others, the registered TabSelectedListener receives the selected position, and Umeng page start
 * and end events are sent under "task_list" plus the title. setupWithViewPager needs the pager's
 * adapter to be set already. setTabSelectedListener must be called before the user can change
 * tabs, because onTabSelected calls the listener without a null check.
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

public class SelectedTextSizeBigTabLayout extends TabLayout {

    /**
     * Reassigned for every tab built in setupWithViewPager, so afterwards it refers only to the
     * last tab's view.
     */
    private CustomTabView mCustomTabView;
    public TabSelectedListener mTabSelectedListener;
    private Tab mCurrentTab;

    public void setTabSelectedListener(TabSelectedListener tabSelectedListener) {
        mTabSelectedListener = tabSelectedListener;
    }

    public interface TabSelectedListener {
        void onSelected(int position);
    }

    public SelectedTextSizeBigTabLayout(Context context) {
        super(context);
    }

    public SelectedTextSizeBigTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedTextSizeBigTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        PagerAdapter pagerAdapter = viewPager.getAdapter();

        if (pagerAdapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            mCustomTabView = new CustomTabView(getContext());
            mCustomTabView.setTitle(viewPager.getAdapter().getPageTitle(i));
            // The first tab is selected while it is added, before setViewPagerListener attaches
            // the tab listener, so that selection fires no onSelected; its size step and page
            // start are applied here instead.
            if (i == 0) {
                TextView firstTitle = mCustomTabView.getTitle();
                // getTextSize returns pixels, while the float setTextSize overload takes sp, so
                // the size goes through px2sp first. For example, 42px that px2sp turns into 14
                // becomes 15sp.
                firstTitle.setTextSize(DisplayUtils.px2sp(getContext(), firstTitle.getTextSize()) + 1);
                MobclickAgent.onPageStart(ActionUtils.TASK_LIST.concat(mCustomTabView.getTitleText()));
            }
            // The second argument selects only the first tab, at the moment it is added.
            addTab(newTab().setCustomView(mCustomTabView), i == 0);
        }

        setViewPagerListener(viewPager);
    }

    /**
     * Inner class, so each view keeps a reference to the enclosing tab layout. The layout reads
     * its TextView directly through mTitle.
     */
    public class CustomTabView extends LinearLayout {

        private final Context mContext;
        public TextView mTitle;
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

        public CustomTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr);
            mContext = context;
            // Inflated with attachToRoot true, so the layout's views become children of this
            // LinearLayout and can be found here.
            LayoutInflater.from(context).inflate(R.layout.custom_tabview_task_fragment, this, true);
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            mTitle = (TextView) findViewById(R.id.tab_title);
        }

        public void setTitle(CharSequence text) {
            mTitle.setText(text);
        }

        public TextView getTitle() {
            return mTitle;
        }

        public String getTitleText() {
            return mTitle.getText().toString();
        }

        /**
         * mColor only caches the last list passed in; the color is applied to the title on every
         * call, even when it is unchanged.
         */
        public void setTitleColor(ColorStateList textColor) {
            if (mColor != textColor) {
                mColor = textColor;
            }
            mTitle.setTextColor(textColor);
        }
    }

    private void setViewPagerListener(final ViewPager viewPager) {
        // Lets swipes on the pager move the indicator and select the matching tab, which then runs
        // onTabSelected below.
        viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));

        setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                mCurrentTab = tab;
                // When the selection came from a swipe, the pager is already on this item, so this
                // call does not move it again.
                viewPager.setCurrentItem(tab.getPosition());
                mTabSelectedListener.onSelected(tab.getPosition());
                TextView textView = ((CustomTabView) tab.getCustomView()).mTitle;

                // 选中时字号加 1，取消选中时再减回
                textView.setTextSize(DisplayUtils.px2sp(getContext(), textView.getTextSize()) + 1);

                // The page name is built by plain concatenation: "task_list" + "Hot" gives
                // "task_listHot". onTabUnselected ends the same name, so changing a title between
                // the two calls would leave the pair unmatched.
                MobclickAgent.onPageStart(ActionUtils.TASK_LIST.concat(textView.getText().toString()));
            }

            @Override
            public void onTabUnselected(Tab tab) {
                TextView textView = ((CustomTabView) tab.getCustomView()).mTitle;
                textView.setTextSize(DisplayUtils.px2sp(getContext(), textView.getTextSize()) - 1);
                MobclickAgent.onPageEnd(ActionUtils.TASK_LIST.concat(textView.getText().toString()));
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }
}
