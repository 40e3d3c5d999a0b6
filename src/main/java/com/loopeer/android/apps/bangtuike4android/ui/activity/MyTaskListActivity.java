/*
 * Hosts three task lists (mine, share and favourites) as tabs over a view pager. onCreate must
 * create the fragments before initView adds them to the adapter. It must set up the pager before
 * parseIntent selects a tab from the intent. oldPosition is recorded last so that it matches the
 * selected tab. On every tab change, the listener starts the analytics page for the new tab and
 * ends the page for the tab in oldPosition.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.growingio.android.sdk.collection.GrowingIO;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ViewPagerAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.MyTaskListFragment;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithTipTabLayout;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class MyTaskListActivity extends BangTuiKeBaseActivity {
    @Bind(R.id.tabs)
    WithTipTabLayout mTabs;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * The adapter keeps the tabs in the order they were added: index 0 mine, 1 share, 2
     * favourites. The analytics switch in initView relies on this order.
     */
    protected ViewPagerAdapter mAdapter;
    protected int position;
    protected Fragment mFragment1;
    protected Fragment mFragment2;
    protected Fragment mFragment3;
    /**
     * The tab asked for by the launching intent, or null when the extra is absent.
     */
    private MyTaskType mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_tab);
        initFragments();
        initView();
        parseIntent();
        // Taken after parseIntent, so it is the tab chosen from the intent, or 0 when no type was
        // given.
        oldPosition = getCurrentPosition();
    }

    private void parseIntent() {
        mType = (MyTaskType) getIntent().getSerializableExtra("extra_my_task_type");
        // The type's string form is parsed as a tab index. It must be a number within the three
        // tabs, or Integer.valueOf or the pager rejects it.
        if (mType != null) setCurrentPosition(mType.toString());
    }

    protected void initView() {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mAdapter.addFragment(mFragment1, getResources().getString(R.string.tab_title_my_task));
        GrowingIO.getInstance().setPageGroup(mFragment1,"MyTaskListFragment_MYTASK");
        mAdapter.addFragment(mFragment2, getResources().getString(R.string.tab_title_my_share));
        GrowingIO.getInstance().setPageGroup(mFragment2,"MyTaskListFragment_MYSHARE");
        mAdapter.addFragment(mFragment3, getResources().getString(R.string.tab_title_my_fovar));
        GrowingIO.getInstance().setPageGroup(mFragment3,"MyTaskListFragment_MYFOVAR");
        mViewpager.setAdapter(mAdapter);
        mTabs.setupWithViewPager(mViewpager);
        // Only indexes 0 to 2 are handled. For example, moving from tab 0 to tab 2 starts
        // MY_FAVORITE, ends MY_TASK and sets oldPosition to 2.
        mTabs.setTabSelectedListener(new WithTipTabLayout.TabSelectedListener() {
            @Override
            public void onSelected(int position) {
                switch (position){
                    case 0:
                        MobclickAgent.onPageStart(ActionUtils.MY_TASK);
                        break;
                    case 1:
                        MobclickAgent.onPageStart(ActionUtils.MY_SHARE);
                        break;
                    case 2:
                        MobclickAgent.onPageStart(ActionUtils.MY_FAVORITE);
                        break;
                }
                // oldPosition is updated only inside these cases. A value outside 0 to 2 would
                // never be replaced.
                switch (oldPosition){
                    case 0:
                        MobclickAgent.onPageEnd(ActionUtils.MY_TASK);
                        oldPosition = position;
                        break;
                    case 1:
                        MobclickAgent.onPageEnd(ActionUtils.MY_SHARE);
                        oldPosition = position;
                        break;
                    case 2:
                        MobclickAgent.onPageEnd(ActionUtils.MY_FAVORITE);
                        oldPosition = position;
                        break;
                }
            }
        });
    }

    /**
     * Each fragment gets its task type before it is added to the adapter, so each tab lists a
     * different kind of task.
     */
    protected void initFragments() {
        mFragment1 = new MyTaskListFragment();
        ((MyTaskListFragment) mFragment1).setMyTaskType(MyTaskType.MINE);
        mFragment2 = new MyTaskListFragment();
        ((MyTaskListFragment) mFragment2).setMyTaskType(MyTaskType.SHARE);
        mFragment3 = new MyTaskListFragment();
        ((MyTaskListFragment) mFragment3).setMyTaskType(MyTaskType.FAVOR);
        GrowingIO.getInstance().setPageGroup(mFragment1,"MyTaskFragment_mine");
        GrowingIO.getInstance().setPageGroup(mFragment2,"MyTaskFragment_share");
        GrowingIO.getInstance().setPageGroup(mFragment3,"MyTaskFragment_favor");
    }

    protected int getCurrentPosition(){
        return mViewpager.getCurrentItem();
    }

    protected void setCurrentPosition(String position){
        mViewpager.setCurrentItem(Integer.valueOf(position));
    }

    /**
     * The index of the tab whose analytics page is currently open. It is set in onCreate and
     * advanced by the tab listener.
     */
    private int oldPosition;

}
