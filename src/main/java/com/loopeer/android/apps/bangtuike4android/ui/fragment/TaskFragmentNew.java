/*
 * Hosts the task list screen: it loads task categories, builds a ViewPager with one fixed page
 * plus one TaskPagerFragment per category, and links the tab bar to it. Search submits and cancels
 * are forwarded to whichever page is visible at that moment. It also fetches a promotion when
 * created and on each Promotion event, and it keeps SharedPreferences flags that let the
 * rule-button tooltip be shown and dismissed. mAdapter stays null until the category request
 * succeeds, so every search path checks it first.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.laputapp.ui.BaseFragment;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.model.TaskCategory;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ViewPagerStateAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.widget.SearchView;
import com.loopeer.android.apps.bangtuike4android.ui.widget.SelectedTextSizeBigTabLayout;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.List;

public class TaskFragmentNew extends BaseFragment {

    private List<TaskCategory> mTaskCategory;

    /**
     * Null until setUpListFragment runs after the category response, and replaced each time
     * categories load.
     */
    private ViewPagerStateAdapter mAdapter;
    private TaskService mTaskService;
    private View parentView;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tabs)
    SelectedTextSizeBigTabLayout tabs;
    @Bind(R.id.view_loading_switcher)
    ViewSwitcher mSwitcherLoading;
    @Bind(R.id.btn_rule)
    ImageView mBtnRule;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.btn_search)
    SearchView mBtnSearch;
    @Bind(R.id.cancel)
    TextView mCancel;
    /**
     * The last submitted keyword, trimmed, or empty after cancel; each page keeps its own copy.
     */
    private String mKeyword;

    private SharedPreferences mSharedPreferences;
    /**
     * Defaults to true when absent; set to false permanently by a rule click while a tooltip
     * exists or by the tooltip's fork click.
     */
    private String TASK_HOW_SHOW_TOOLTIPS = "task_how_show_tooltips";
    /**
     * Set to true once the tooltip has been shown; showToolTips reads this same key by its literal
     * string.
     */
    private String TOOLTIPS_ON_SHOW = "task_how_tooltips_on_show";

    /**
     * Latest promotion from getPopup; a failed request leaves the previous value in place.
     */
    private Promotion mPromotion;
    private CommonService mCommonService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs in onCreate so mTaskService exists before onViewCreated uses it, and the
        // promotion request starts before any view is built.
        init();
    }

    private void init() {
        mTaskService = ServiceFactory.getTaskService();
        mCommonService = ServiceFactory.getCommonService();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        getPopup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_task_new, container, false);
        // Binding here, before onViewCreated, is what makes viewpager, tabs and the other views
        // usable in setupSearchView and in the category callback.
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page set is built only after this request completes; a null response leaves the
        // loading view showing and mAdapter null.
        mTaskService.getTaskCategoriesMenu(new BaseHttpCallback<List<TaskCategory>>(){
            @Override
            public void onRequestComplete(Response<List<TaskCategory>> response) {
                super.onRequestComplete(response);
                if (response != null) {
                    mTaskCategory = response.mData;
                    setUpListFragment(response.mData);
                }
            }
        });
        // Search listeners are attached right away, before categories arrive, which is why
        // doSearch and exitSearch tolerate a null mAdapter.
        setupSearchView();
    }

    private void setUpListFragment(List<TaskCategory> mData) {
        // The pages belong to this fragment's child fragment manager.
        mAdapter = new ViewPagerStateAdapter(getChildFragmentManager());
        TaskPagerFragment mTaskPagerFragment = new TaskPagerFragment();
        // Page 0 always has an empty category; its analytics page group is fixed, unlike the
        // id-based groups below.
        mAdapter.addFragment(mTaskPagerFragment.setCategory(""), "推荐");
        GrowingIO.getInstance().setPageGroup(mTaskPagerFragment, "TaskPagerFragment_tuijian");

        // Categories follow the server order after the fixed page, so category i sits at tab i+1;
        // for example, two categories give three pages at positions 0, 1 and 2.
        for (TaskCategory category : mData) {
            mTaskPagerFragment = new TaskPagerFragment();
            mAdapter.addFragment(mTaskPagerFragment.setCategory(category.id), category.name);
            GrowingIO.getInstance().setPageGroup(mTaskPagerFragment, "TaskPagerFragment_" + category.id);
        }
        viewpager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive, so nearby pages keep their list
        // and keyword.
        viewpager.setOffscreenPageLimit(1);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabMode(0);
        tabs.setTabSelectedListener(new SelectedTextSizeBigTabLayout.TabSelectedListener() {
            @Override
            public void onSelected(int position) {
                // getItem returns the fragment instance added above. setKeyWork only clears the
                // field without refreshing, so the cleared keyword applies at that page's next
                // request.
                TaskPagerFragment mtaskPagerFragment = (TaskPagerFragment)mAdapter.getItem(position);
                mtaskPagerFragment.setKeyWork("");
                ActionUtils.action(getContext(), ActionUtils.TASK_LIST_PAGE_BAR_ITEM_AMOUNT);
                // For the fixed page mCategory is empty, so this logs the bare prefix.
                ActionUtils.action(getContext(), ActionUtils.TASK_LIST_PAGE_BAR_ITEM.concat(mtaskPagerFragment.mCategory));
            }
        });
        // Flips the switcher from its loading child to the content; a second successful load would
        // flip it again.
        mSwitcherLoading.showNext();
    }

    private void setupSearchView() {
        mBtnSearch.setOnToggleListener(new SearchView.OnToggleListener() {
            @Override
            public void onToggle(boolean expanded) {
                // Expanding the search swaps the rule button and title for the cancel button;
                // collapsing restores them.
                if (expanded){
                    ActionUtils.action(getContext(), ActionUtils.TASKLIST_SEARCH);
                    // The suffixed event is logged in addition to the plain one, only for
                    // signed-in users.
                    if (AccountUtils.isLoggedIn()){
                        ActionUtils.action(getContext(), ActionUtils.TASKLIST_SEARCH.concat(ActionUtils.SIGNUP));
                    }
                    mCancel.setVisibility(View.VISIBLE);
                    mBtnRule.setVisibility(View.GONE);
                    mTitle.setVisibility(View.GONE);
                } else{
                    mCancel.setVisibility(View.GONE);
                    mBtnRule.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        mBtnSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                doSearch(query);
                // true marks the submit as handled; onQueryTextChange returns false and does
                // nothing, so only submit triggers a search.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void doSearch(String query) {
        // The keyword is stored even when no pages exist yet, but in that case it is not sent to
        // any page.
        mKeyword = query.trim();
        if (mAdapter == null) {
            return;
        }
        ((TaskPagerFragment) (mAdapter.getItem(viewpager.getCurrentItem()))).doSearch(mKeyword);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs on every view restore, so the search view goes through its close handling before
        // the user sees it.
        mBtnSearch.onCloseClicked();
    }

    @OnClick({R.id.btn_rule, R.id.cancel})
    @Instrumented
    void onClick(View v) {
        // Reports the click to the analytics agent before the id switch handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_rule:
                // A rule click while a tooltip object exists removes it and writes false, so
                // showToolTips will not show it again; commit writes synchronously.
                if (mTooltip != null) {
                    mTooltip.remove();
                    mSharedPreferences.edit().putBoolean(TASK_HOW_SHOW_TOOLTIPS, false).commit();
                }
                ActionUtils.action(getContext(), ActionUtils.TASKLIST_RULE);
                if (AccountUtils.isLoggedIn()){
                    ActionUtils.action(getContext(), ActionUtils.TASKLIST_RULE.concat(ActionUtils.SIGNUP));
                }
                Navigator.startRuleDescriptionActivity(getActivity());
                break;
            case R.id.cancel:
                exitSearch();
                break;
        }
    }

    private void exitSearch() {
        mBtnSearch.toggle(false);
        // An empty keyword sent through doSearch makes the current page refresh with an empty
        // keyword.
        mKeyword = "";
        if (mAdapter == null) {
            return;
        }
        ((TaskPagerFragment) (mAdapter.getItem(viewpager.getCurrentItem()))).doSearch(mKeyword);
    }

    private void showPopup() {
        // The key is per promotion id, defaulting to true, so each promotion opens the popup at
        // most once; for id 7 the key is "first_popup7". The flag is written before navigating.
        if (mPromotion != null && mSharedPreferences.getBoolean("first_popup" + mPromotion.id, true)) {
            mSharedPreferences.edit().putBoolean("first_popup" + mPromotion.id, false).commit();
            Navigator.startPopupActivity(getActivity(), mPromotion);
        }
    }

    /**
     * The event's own payload is ignored; it only triggers a fresh request whose result replaces
     * mPromotion.
     */
    public void onEvent(Promotion evt) {
        getPopup();
    }

    private void getPopup() {
        mCommonService.getPromotion(new BaseHttpCallback<Promotion>(){
            @Override
            public void onRequestComplete(Response<Promotion> response) {
                super.onRequestComplete(response);
                if (response != null) {
                    mPromotion = response.mData;
                }
            }

            @Override
            public void onRequestFailure(Response<Promotion> response) {
            }
        });
    }

    private Tooltip.TooltipView mTooltip;
    private void showToolTips() {
        // Shows only while never dismissed (default true) and not yet shown (default false); after
        // the first display onTooltipShown sets the second flag, so later calls do nothing.
        boolean showToolTips = mSharedPreferences.getBoolean(TASK_HOW_SHOW_TOOLTIPS, true);
        boolean toolTipOnShow = mSharedPreferences.getBoolean("task_how_tooltips_on_show", false);
        if (showToolTips && !toolTipOnShow) {
            toolTip();
            if (mTooltip != null) {
                mTooltip.show();
            }
        }
    }

    private void toolTip() {
        // The anchor is looked up in the activity's view hierarchy, so this needs the fragment
        // attached and btn_rule present; the text uses a br tag for its line break.
        mTooltip = Tooltip.make(getContext(),
                new Tooltip.Builder()
                        .anchor(getActivity().findViewById(R.id.btn_rule), Tooltip.Gravity.BOTTOM)
                        .closePolicy(new Tooltip.ClosePolicy()
                                .insidePolicy(false, true)
                                .outsidePolicy(false, false), 0)
                        .text("点击这里<br>看看要怎么玩")
                        .withArrow(true)
                        .withCustomView(R.layout.tooltip_top)
                        .withOverlay(false)
                        .withStyleId(R.style.ToolTipLayoutDefaultStyle_Custom1)
                        .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                        .withCallback(new Tooltip.Callback() {
                            @Override
                            public void onTooltipClose(Tooltip.TooltipView tooltip, boolean fromUser, boolean containsTouch) {
                            }

                            @Override
                            public void onTooltipFailed(Tooltip.TooltipView view) {
                            }

                            @Override
                            public void onTooltipShown(Tooltip.TooltipView view) {
                                // Recording the display here is what stops showToolTips from
                                // showing it again.
                                mSharedPreferences.edit().putBoolean(TOOLTIPS_ON_SHOW, true).commit();
                            }

                            @Override
                            public void onTooltipHidden(Tooltip.TooltipView view) {
                            }

                            @Override
                            public void onForkClick(Tooltip.TooltipView view) {
                                // Tapping the fork disables the tooltip permanently through the
                                // same flag a rule click clears.
                                mSharedPreferences.edit().putBoolean(TASK_HOW_SHOW_TOOLTIPS, false).commit();
                            }
                        })
                        .build());
    }
}
