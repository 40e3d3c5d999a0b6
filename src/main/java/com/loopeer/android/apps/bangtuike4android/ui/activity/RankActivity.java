/*
 * Ranking screen built on MessageCenterActivity's tabbed pager. initFragments creates three
 * RankFragments, one each for influence, activity and hot-article ranking, and initView adds them
 * to the adapter with titles and GrowingIO page groups and links the tabs to the pager. The tab
 * listener sends Umeng page-start and page-end events so that time is counted per tab, using
 * oldPosition to remember which tab's page is open.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import com.growingio.android.sdk.collection.GrowingIO;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.enums.RankType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ViewPagerAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.RankFragment;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithTipTabLayout;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class RankActivity extends MessageCenterActivity {

    /**
     * Index of the tab whose Umeng page is open; it starts at 0 because the first tab is shown
     * first.
     */
    private int oldPosition = 0;

    @Override
    protected void initFragments() {
        // The three inherited fragment fields are read by initView, so they must be set before it
        // runs.
        mFragment1 = new RankFragment();
        ((RankFragment) mFragment1).setRankType(RankType.INFLUENCE);
        mFragment2 = new RankFragment();
        ((RankFragment) mFragment2).setRankType(RankType.ACTIVITY);
        mFragment3 = new RankFragment();
        ((RankFragment) mFragment3).setRankType(RankType.HOT_ARTVILE);

    }

    @Override
    protected void initView() {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mAdapter.addFragment(mFragment1, getResources().getText(R.string.tab_title_influence));
        GrowingIO.getInstance().setPageGroup(mFragment1, "RankFragment_INFLUENCE");
        mAdapter.addFragment(mFragment2, getResources().getText(R.string.tab_title_activity));
        GrowingIO.getInstance().setPageGroup(mFragment2, "RankFragment_ACTIVITY");
        mAdapter.addFragment(mFragment3, getResources().getText(R.string.tab_title_hot_article));
        GrowingIO.getInstance().setPageGroup(mFragment3, "RankFragment_HOTARTVILE");
        viewpager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabSelectedListener(new WithTipTabLayout.TabSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Clears the tip flag on the tab just selected.
                tabs.setFlag(position, false);
                ActionUtils.actionWithMap(RankActivity.this, ActionUtils.RANK_PAGEBAR_ITEM, ActionUtils.INDEX, String.valueOf(position));
                // Starts the new tab's page before ending the old one; switching from 0 to 2 sends
                // onPageStart(RANK_EXPOSURE), then onPageEnd(RANK_SHARE), and sets oldPosition to
                // 2.
                switch (position) {
                    case 0:
                        MobclickAgent.onPageStart(ActionUtils.RANK_SHARE);
                        break;
                    case 1:
                        MobclickAgent.onPageStart(ActionUtils.RANK_READ);
                        break;
                    case 2:
                        MobclickAgent.onPageStart(ActionUtils.RANK_EXPOSURE);
                        break;
                    default:
                        break;
                }
                // oldPosition changes only for positions 0 to 2; any other old value matches no
                // case and stays as it is.
                switch (oldPosition) {
                    case 0:
                        MobclickAgent.onPageEnd(ActionUtils.RANK_SHARE);
                        oldPosition = position;
                        break;
                    case 1:
                        MobclickAgent.onPageEnd(ActionUtils.RANK_READ);
                        oldPosition = position;
                        break;
                    case 2:
                        MobclickAgent.onPageEnd(ActionUtils.RANK_EXPOSURE);
                        oldPosition = position;
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
