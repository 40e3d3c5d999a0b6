/*
 * Shows a paged task list that can be filtered, searched and refreshed. Each filter button starts
 * a filter screen for a result, and onActivityResult stores the returned FilterItem, relabels the
 * buttons and refreshes. On refresh, requestData sends the keyword and each filter's id to
 * TaskService, using the base class's data loader as the callback. Submitting a search sets the
 * keyword, and cancel clears it. The fragment also runs a rule-button tooltip gated by two
 * preference flags, and a promotion popup. The promotion is fetched in onCreate and opened at most
 * once per promotion id when the fragment starts.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.laputapp.ui.RecyclerFragment;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.model.FilterItem;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.enums.FilterType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskChangeEventRecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;
import com.loopeer.android.apps.bangtuike4android.ui.widget.SearchView;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.umeng.analytics.MobclickAgent;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class TaskFragment extends TaskChangeEventPagedRecyclerFragment {

    /**
     * Default labels in the order category, status, order, used when a chosen filter has an empty
     * id. They are read from the application context when the class is initialized, so that
     * context must already exist on first load.
     */
    public static final String[] DEFAULT_FILTER_NAME = {
            BangTuiKeApp.getAppContext().getString(R.string.label_category),
            BangTuiKeApp.getAppContext().getString(R.string.label_status),
            BangTuiKeApp.getAppContext().getString(R.string.label_order)};
    /**
     * Preference keys: the first turns the tooltip off for good, the second records that it has
     * been shown once.
     */
    private String TASK_HOW_SHOW_TOOLTIPS = "task_how_show_tooltips";
    private String TOOLTIPS_ON_SHOW = "task_how_tooltips_on_show";
    @Bind(R.id.btn_search)
    SearchView mBtnSearch;
    @Bind(R.id.cancel)
    TextView mCancel;
    @Bind(R.id.category)
    Button mCategoryButton;
    @Bind(R.id.status)
    Button mStatusButton;
    @Bind(R.id.order)
    Button mOrderButton;
    @Bind(R.id.filter_container)
    LinearLayout mFilterContainer;
    @Bind(R.id.btn_rule)
    ImageView mBtnRule;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.container)
    FrameLayout mContainer;

    @Bind(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    @Bind(R.id.view_loading_switcher)
    ViewSwitcher mViewLoadingSwitcher;

    /**
     * Search keyword and the five filter selections; null means nothing chosen, and requestData
     * turns each null filter into a null id.
     */
    private String mKeyword;
    private FilterItem mTime;
    private FilterItem mReward;
    private FilterItem mStatus;
    private FilterItem mOrder;
    private FilterItem mCategory;

    private TaskService mTaskService;

    private CommonService mCommonService;
    private Promotion mPromotion;

    private TaskAdapter mTaskAdapter;
    private Tooltip.TooltipView mTooltip;
    private SharedPreferences mSharedPreferences;
    private PopupWindow popupWindow;

    public TaskFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs in onCreate, before any view exists, so it sets up only services, preferences
        // and the promotion request.
        init();
    }

    @Override
    public TaskChangeEventRecyclerViewAdapter getAdapter() {
        return mTaskAdapter;
    }

    private void init() {
        mTaskService = ServiceFactory.getTaskService();
        mCommonService = ServiceFactory.getCommonService();
        mSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        // The promotion arrives asynchronously, so mPromotion stays null until the response lands,
        // and showPopup in onStart does nothing until then.
        getPopup();
    }

    /**
     * The tooltip shows only while TASK_HOW_SHOW_TOOLTIPS is true (true by default) and
     * TOOLTIPS_ON_SHOW is false (false by default). It is re-checked on every resume.
     */
    private void showToolTips() {
        // Both flags are read on every resume, so the tooltip can come back until either callback
        // below changes them.
        boolean showToolTips = mSharedPreferences.getBoolean(TASK_HOW_SHOW_TOOLTIPS, true);
        boolean toolTipOnShow = mSharedPreferences.getBoolean(TOOLTIPS_ON_SHOW, false);

        if (showToolTips && !toolTipOnShow) {
            toolTip();
            if (mTooltip != null) {
                mTooltip.show();
            }
        }
    }

    private View parentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_task, container, false);
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The popup is checked on each start, so a promotion that loaded after an earlier start
        // can still open later.
        showPopup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, keeping analytics page timing paired with
        // visibility.
        showToolTips();
        MobclickAgent.onPageStart(ActionUtils.TASK_LIST);
    }

    private void toolTip() {
        // The anchor is looked up through the activity, so the rule button must be in the
        // activity's view tree when this runs.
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
                                // Once the tooltip has appeared, this flag makes later resumes
                                // skip it; commit writes synchronously.
                                mSharedPreferences.edit().putBoolean(TOOLTIPS_ON_SHOW, true).commit();
                            }

                            @Override
                            public void onTooltipHidden(Tooltip.TooltipView view) {

                            }

                            @Override
                            public void onForkClick(Tooltip.TooltipView view) {
                                // Closing with the fork turns the tooltip off permanently.
                                mSharedPreferences.edit().putBoolean(TASK_HOW_SHOW_TOOLTIPS, false).commit();
                            }
                        })
                        .build()
        );
    }


    private void showHightLight() {
        new MaterialShowcaseView.Builder(getActivity())
                .setTarget(getActivity().findViewById(R.id.btn_rule))
                .setShapePadding(0)
                .setContentText("点这里看看怎么玩")
                .setDismissOnTouch(true)
                .setTopImage(R.drawable.jt_up)
                .setBottomImage(R.drawable.text_guide_rule)
                .setMaskColour(getResources().getColor(R.color.popup_bg))
                .withRectangleShape()
                .singleUse("taskFragment")
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.TASK_LIST);
    }

    private void showPopup() {
        // The key is per promotion id, e.g. id 7 gives "first_popup7", defaulting to true. It is
        // set to false before the popup opens, so each promotion opens only once.
        if (mPromotion != null && mSharedPreferences.getBoolean("first_popup" + mPromotion.id, true)) {
            mSharedPreferences.edit().putBoolean("first_popup" + mPromotion.id, false).commit();
            Navigator.startPopupActivity(getActivity(), mPromotion);
        }
    }

    /**
     * Receives a Promotion event and fetches the promotion again; the promotion argument itself is
     * not used.
     */
    public void onEvent(Promotion promotion) {
        getPopup();
    }

    private void getPopup() {
        mCommonService.getPromotion(new BaseHttpCallback<Promotion>() {
            @Override
            public void onRequestComplete(Response<Promotion> response) {
                super.onRequestComplete(response);
                // A null response leaves the previous promotion in place; failures are ignored.
                if (response != null) {
                    mPromotion = response.mData;
                }
            }

            @Override
            public void onRequestFailure(Response<Promotion> response) {

            }

        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        setupSearchView();
        // Runs after the base setup, which has created the adapter and recycler view used below.
        setEmptyText(getActivity().getString(R.string.empty_no_search_result));
        // Any search or filter state left from a previous view is cleared before the filter labels
        // are drawn.
        resetSearch();
        updateTaskFilterView();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Collapses the search view after the base has restored view state.
        mBtnSearch.onCloseClicked();
    }

    @Override
    protected RecyclerFragment showEmptyView() {

        // Only touched while the fragment is visible. If the switcher still shows the loading
        // child, it flips to the next child before the empty layout is shown.
        if (isVisible()) {
            if (mViewLoadingSwitcher.getCurrentView().getId() == R.id.view_loading) {
                mViewLoadingSwitcher.showNext();
            }
            mLayoutEmpty.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    protected RecyclerFragment showContentView() {
        // The empty layout is hidden before the base shows content, so the two never appear
        // together.
        mLayoutEmpty.setVisibility(View.GONE);
        return super.showContentView();
    }

    private void setupSearchView() {
        mBtnSearch.setOnToggleListener(new SearchView.OnToggleListener() {
            @Override
            public void onToggle(boolean expanded) {
                // Expanding shows the cancel button and hides the rule button and title;
                // collapsing reverses this. Logged-in users also get a second analytics event with
                // the signup suffix.
                if (expanded) {
                    ActionUtils.action(getContext(), ActionUtils.TASKLIST_SEARCH);
                    if (AccountUtils.isLoggedIn()) {
                        ActionUtils.action(getContext(), ActionUtils.TASKLIST_SEARCH.concat(ActionUtils.SIGNUP));

                    }
                    mCancel.setVisibility(View.VISIBLE);
                    mBtnRule.setVisibility(View.GONE);
                    mTitle.setVisibility(View.GONE);
                } else {
                    mCancel.setVisibility(View.GONE);
                    mBtnRule.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        mBtnSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only a submitted query triggers a search; text changes return false and do
                // nothing.
                doSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void doSearch(String query) {
        // A query of only spaces becomes an empty keyword.
        mKeyword = query.trim();
        onRefresh();
    }

    /**
     * Receives a Carousel event, then reloads the list and redraws the adapter.
     */
    public void onEvent(Carousel carousel) {
        onRefresh();
        mTaskAdapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        getRecyclerView().addItemDecoration(
                new DividerItemDecorationWithDrawable(getContext(), LinearLayoutManager.VERTICAL, R.drawable.divider_8dp_with_line) {
                    @Override
                    public boolean shouldShowDividerAt(int position, RecyclerView parent) {
                        // No divider is drawn under the last item: with 5 items, positions 0 to 3
                        // get one and position 4 does not.
                        return (position != parent.getAdapter().getItemCount() - 1);
                    }
                }
        );
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down slides the filter bar up by dy, but no higher than minus
                // task_filter_height. For example, with a height of 100px and Y at -80, dy 30
                // would give -110, so Y is clamped to -100.
                if (dy > 0) {
                    if (mFilterContainer.getY() > -getResources().getDimensionPixelSize(R.dimen.task_filter_height)) {
                        if (mFilterContainer.getY() - dy < -getResources().getDimensionPixelSize(R.dimen.task_filter_height)) {
                            mFilterContainer.setY(-getResources().getDimensionPixelSize(R.dimen.task_filter_height));
                        } else {
                            mFilterContainer.setY(mFilterContainer.getY() - dy);
                        }
                    }
                } else {
                    // Scrolling up slides the bar back down, at most to 12dp. For example, if 12dp
                    // is 36px and Y is 20, dy -30 would give 50, so Y is clamped to 36.
                    if (mFilterContainer.getY() < DisplayUtils.dip2px(getActivity(), 12)) {
                        if (mFilterContainer.getY() - dy > DisplayUtils.dip2px(getActivity(), 12)) {
                            mFilterContainer.setY(DisplayUtils.dip2px(getActivity(), 12));
                        } else {
                            mFilterContainer.setY(mFilterContainer.getY() - dy);
                        }
                    }
                }
            }
        });
    }

    private void resetFilterContainerLocation() {
        mFilterContainer.setY(DisplayUtils.dip2px(getActivity(), 12));
    }

    @Override
    protected RecyclerViewAdapter<SimpleTask> createRecyclerViewAdapter() {
        // The adapter is kept so getAdapter returns this same instance; until this runs,
        // getAdapter returns null.
        mTaskAdapter = new TaskAdapter(getActivity());
        return mTaskAdapter;
    }

    @Override
    public Object getKeyForData(SimpleTask data) {
        // The base paging class gets each task's id as its key.
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // The page and pageSize strings come from the base paging class. The keyword may be null
        // before any search, or empty after exitSearch.
        mTaskService.getTaskList(
                mKeyword,
                mCategory == null ? null : mCategory.id,
                mStatus == null ? null : mStatus.id,
                mTime == null ? null : mTime.id,
                mReward == null ? null : mReward.id,
                mOrder != null ? mOrder.id : null,
                page,
                pageSize,
                getDataLoader());
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.category, R.id.status, R.id.order, R.id.btn_rule, R.id.cancel})
    void onClick(View view) {
        // Before a filter screen starts, the blur background is refreshed from mContainer.
        switch (view.getId()) {
            case R.id.time:
                updateBlurBg();
                Navigator.startTaskFilterActivityForResult(this, FilterType.TIME);
                break;
            case R.id.category:
                updateBlurBg();
                Navigator.startTaskFilterActivityForResult(this, FilterType.CATEGORY);
                break;
            case R.id.reward:
                updateBlurBg();
                Navigator.startTaskFilterActivityForResult(this, FilterType.REWARD);
                break;
            case R.id.status:
                updateBlurBg();
                Navigator.startTaskFilterActivityForResult(this, FilterType.STATUS);
                break;
            case R.id.btn_rule:
                // A tap removes a tooltip if one was created and turns tooltips off permanently.
                // It then logs the rule action and opens the rule description.
                if (mTooltip != null) {
                    mTooltip.remove();
                    mSharedPreferences.edit().putBoolean(TASK_HOW_SHOW_TOOLTIPS, false).commit();
                }
                ActionUtils.action(getContext(), ActionUtils.TASKLIST_RULE);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(getContext(), ActionUtils.TASKLIST_RULE.concat(ActionUtils.SIGNUP));
                }
                Navigator.startRuleDescriptionActivity(getActivity());
                break;
            case R.id.order:
                updateBlurBg();
                Navigator.startTaskFilterActivityForResult(this, FilterType.ORDER);
                break;
            case R.id.cancel:
                exitSearch();
                break;
        }
    }

    private void updateBlurBg() {
        // Passes the content container to the app-wide blur observable as the new background
        // source.
        BangTuiKeApp.getInstance().getBlurImageObservable().updateBg(mContainer);
    }

    private void exitSearch() {
        mBtnSearch.toggle(false);
        // The keyword becomes empty rather than null, and the refresh then reloads the unsearched
        // list.
        this.mKeyword = "";
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 20000 and RESULT_OK are handled; anything else leaves the
        // filters unchanged.
        if (20000 == requestCode) {
            if (android.app.Activity.RESULT_OK == resultCode) {
                // A missing item changes nothing. Otherwise the field matching the item's
                // filterType is replaced, and category, status and order also log analytics with
                // the item id.
                FilterItem item = (FilterItem) data.getSerializableExtra("extra_filter_content");
                if (item != null) {
                    switch (item.filterType) {
                        case TIME:
                            mTime = item;
                            break;
                        case REWARD:
                            mReward = item;
                            break;
                        case CATEGORY:
                            ActionUtils.actionWithMap(getContext(), ActionUtils.TASKLIST_CATEGORY, ActionUtils.TITLE, item.id);
                            if (AccountUtils.isLoggedIn()) {
                                ActionUtils.actionWithMap(getContext(), ActionUtils.TASKLIST_CATEGORY.concat(ActionUtils.SIGNUP), ActionUtils.TITLE, item.id);
                            }
                            mCategory = item;
                            break;
                        case STATUS:
                            ActionUtils.actionWithMap(getContext(), ActionUtils.TASKLIST_PROGRESS, ActionUtils.TITLE, item.id);
                            if (AccountUtils.isLoggedIn()) {
                                ActionUtils.actionWithMap(getContext(), ActionUtils.TASKLIST_PROGRESS.concat(ActionUtils.SIGNUP), ActionUtils.TITLE, item.id);

                            }
                            mStatus = item;
                            break;
                        case ORDER:
                            ActionUtils.actionWithMap(getContext(), ActionUtils.TASKLIST_SORT, ActionUtils.TITLE, item.id);
                            if (AccountUtils.isLoggedIn()) {
                                ActionUtils.actionWithMap(getContext(), ActionUtils.TASKLIST_SORT.concat(ActionUtils.SIGNUP), ActionUtils.TITLE, item.id);

                            }
                            mOrder = item;
                            break;
                    }
                    // Labels are updated before refreshing, so the buttons already show the new
                    // choice while the list reloads.
                    updateTaskFilterView();
                    onRefresh();
                }
            }
        }
    }

    private void updateTaskFilterView() {
        if (mCategory != null) {
            // A null field leaves the button text unchanged. An empty id shows the default label,
            // and any other id shows the item name.
            if (TextUtils.isEmpty(mCategory.id)) {
                mCategoryButton.setText(DEFAULT_FILTER_NAME[0]);
            } else {
                mCategoryButton.setText(mCategory.name);
            }
        }
        if (mStatus != null) {
            if (TextUtils.isEmpty(mStatus.id)) {
                mStatusButton.setText(DEFAULT_FILTER_NAME[1]);
            } else {
                mStatusButton.setText(mStatus.name);
            }
        }
        if (mOrder != null) {
            if (TextUtils.isEmpty(mOrder.id)) {
                mOrderButton.setText(DEFAULT_FILTER_NAME[2]);
            } else {
                mOrderButton.setText(mOrder.name);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The refresh indicator starts before the base begins loading, and stops in
        // onRequestComplete before the base handles the response.
        startRefreshing();
        super.onRefresh();
    }

    @Override
    public void onRequestComplete(Response<ArrayList<SimpleTask>> response) {
        stopRefreshing();
        super.onRequestComplete(response);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown clears the bound view fields, so they must not be used
        // after onDestroyView.
        ButterKnife.unbind(this);
    }

    private void resetSearch() {
        // Runs only when a keyword or the category, status, time or reward filter is set. It
        // clears those four filters and then exits search, which clears the keyword and refreshes;
        // mOrder is kept.
        if (isInSearch()) {
            this.mCategory = null;
            this.mStatus = null;
            this.mTime = null;
            this.mReward = null;
            exitSearch();
        }
    }

    private boolean isInSearch() {
        // mOrder is not checked, so an order choice alone does not count as being in search.
        return !TextUtils.isEmpty(mKeyword)
                || mCategory != null
                || mStatus != null
                || mTime != null
                || mReward != null;
    }
}
