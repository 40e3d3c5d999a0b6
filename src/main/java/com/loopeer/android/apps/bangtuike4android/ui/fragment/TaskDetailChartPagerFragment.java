/*
 * Hosts a tabbed pager of detail pages for one Task read from the "arg_task" argument. onCreate
 * reads the task before onViewCreated builds the pages, so the task exists when they are made.
 * Pages 0 and 1 are the HTML detail and the preview, and every later page is a
 * TaskDetailChartFragment; a page-change listener hands the shared bottom bar to whichever chart
 * page is selected. The pager is also exposed through a static field so the HTML page can switch
 * tabs, and that field is cleared in onDestroy.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskChartType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.SimplePagerAdapter;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

import java.util.List;

public class TaskDetailChartPagerFragment extends TaskDetailBaseFragment {

    @Bind(R.id.tab_layout) TabLayout mTabLayout;
    @Bind(R.id.view_pager) ViewPager mViewPager;
    @Bind(R.id.bottom_view) LinearLayout mBottomView;
    @Bind(R.id.toolbar) Toolbar toolbar;

    private SimplePagerAdapter mPagerAdapter;
    /**
     * Set in setupViewPager and cleared in onDestroy; TaskDetailHtmlFragment reads it to jump to a
     * chart tab, so it is null before the view is built and after destruction.
     */
    public static ViewPager mViewPagerStatic;
    Task mTask;
    private float tempReadCount;

    /**
     * Requires the caller to have set the "arg_task" argument.
     */
    private void parseIntent() {
        mTask = (Task) getArguments().getSerializable("arg_task");
    }

    public SimplePagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_task_detail_chart_pager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        setToolBar();
    }

    /**
     * Casts the host to AppCompatActivity, so this fragment must be shown inside one; the bound
     * toolbar becomes the action bar with an up arrow.
     */
    private void setToolBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    private void setupViewPager() {
        // The child fragment manager is used because the pages live inside this fragment.
        mPagerAdapter = new SimplePagerAdapter(getChildFragmentManager());
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_task",mTask);
        TaskDetailTopFragment taskDetailTopFragment = new TaskDetailTopFragment();
        taskDetailTopFragment.setArguments(bundle);
        // The owner gets seven tabs in a scrollable strip (detail, preview, read, share, exposure,
        // credit used, browse at indices 0 to 6); others get four fixed tabs (detail, preview,
        // read, credit earned). Chart tab titles append the task's figure, e.g. a readCount of 120
        // gives the READ name followed by "120".
        if(mTask.isMyTask()) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            mPagerAdapter.addFragment(TaskDetailHtmlFragment.newInstance(mTask),TaskChartType.DETAIL.getName());
            mPagerAdapter.addFragment(taskDetailTopFragment,getString(R.string.task_pager_task_preview));
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask,TaskChartType.READ),TaskChartType.READ.getName() + mTask.readCount);
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask,TaskChartType.SHARE),TaskChartType.SHARE.getName() + mTask.shareCount);
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask,TaskChartType.EXPOSURE),TaskChartType.EXPOSURE.getName() + mTask.exposureCount);
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask,TaskChartType.CREDIT_USE),TaskChartType.CREDIT_USE.getName() + StringUtils.formatDouble(mTask.creditUsed));
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask,TaskChartType.BROWSE),TaskChartType.BROWSE.getName() + mTask.browseCount);



        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mPagerAdapter.addFragment(TaskDetailHtmlFragment.newInstance(mTask),TaskChartType.DETAIL.getName());
            mPagerAdapter.addFragment(taskDetailTopFragment,getString(R.string.task_pager_task_preview));
            // For a non-owner the read tab shows shareReadCount rather than readCount.
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask,TaskChartType.READ),TaskChartType.READ.getName() + mTask.shareReadCount);
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask,TaskChartType.CREDIT_GET),TaskChartType.CREDIT_GET.getName() + StringUtils.formatDouble(mTask.alreadyGetCredit));

        }
        mViewPager.setAdapter(mPagerAdapter);
        mViewPagerStatic = mViewPager;
        mTabLayout.setupWithViewPager(mViewPager);
        // Starts hidden because the pager opens on page 0, which is not a chart page.
        mBottomView.setVisibility(View.GONE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 are not charts, so the bottom bar is hidden for them and shown for
                // any chart page.
                if ((position == 0 || position == 1) && mBottomView != null) {
                    mBottomView.setVisibility(View.GONE);
                } else {
                    mBottomView.setVisibility(View.VISIBLE);
                }

                List<Fragment> fragments = mPagerAdapter.getFragments();
                // Starts at 2 and casts each page to TaskDetailChartFragment, relying on every
                // page from index 2 on being a chart; only the selected page receives the bottom
                // bar and the rest are passed null.
                for (int i = 2; i < fragments.size(); i++) {
                    TaskDetailChartFragment fragment = (TaskDetailChartFragment) fragments.get(i);
                    fragment.bindBottomView(i == position ? mBottomView : null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static pager reference so the HTML page cannot reach a pager from a destroyed
        // fragment.
        mViewPagerStatic = null;
    }
}
