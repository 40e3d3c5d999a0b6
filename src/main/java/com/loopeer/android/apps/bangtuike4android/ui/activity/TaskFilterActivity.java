/*
 * Shows a list of filter choices over a blurred background and returns the tapped one to the
 * caller. The filter type read from the intent decides the content. STATUS, TIME, REWARD and
 * REWARD_ALL get fixed lists in initView, while CATEGORY, CATEGORY_DEFAULT and ORDER fetch their
 * entries from the task service and fill the view when the reply arrives. A tapped FilterItem goes
 * back under extra_filter_content with RESULT_OK. The close button logs a cancel event for some
 * types and finishes without setting a result.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.FilterItem;
import com.loopeer.android.apps.bangtuike4android.model.TaskCategory;
import com.loopeer.android.apps.bangtuike4android.model.TaskOrders;
import com.loopeer.android.apps.bangtuike4android.model.enums.FilterType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BlurImageActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.TaskFilterView;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskFilterActivity extends BlurImageActivity {

    @Bind(R.id.category_filter)
    TaskFilterView mTaskFilterView;

    @Bind(R.id.close)
    ImageView mClose;

    @Bind(R.id.layout_bg)
    FrameLayout mLayoutBg;

    /**
     * Created in init only when the type is ORDER; null for every other type.
     */
    private List<TaskOrders> mTaskOrderList;

    /**
     * Created in init only for CATEGORY and CATEGORY_DEFAULT; null otherwise.
     */
    private List<TaskCategory> mTaskCategories;

    /**
     * Set only for the category and order types, the only ones that make a request.
     */
    private TaskService mTaskService;

    /**
     * Read once in parseIntent and switched on throughout. The caller must supply it, because a
     * switch on a null enum throws NullPointerException.
     */
    private FilterType mFilterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_filter);
        // Binding must follow setContentView so the ids resolve. parseIntent must precede init and
        // initView because both read mFilterType. init must precede the requests because it
        // creates the service and the target lists.
        ButterKnife.bind(this);
        parseIntent();
        init();
        initView();
        // Only these types need server data; the fixed types are already complete after initView.
        if (isCategoryFilter()) {
            getCategorys();
        }
        if (isTaskOrder()) {
            getOrder();
        }
        mTaskFilterView.setOnItemClickListener(new TaskFilterView.OnItemClickListener() {
            @Override
            public void onItemClick(FilterItem filterItem) {

                Intent intent = new Intent();
                // Carrying the FilterItem, which holds its own FilterType, lets the caller tell
                // which filter produced the choice.
                intent.putExtra("extra_filter_content", filterItem);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    @Override
    public View getBlurLayout() {
        return mLayoutBg;
    }

    /**
     * CATEGORY_DEFAULT shares the fetched category list with CATEGORY; the two differ only in the
     * leading entries added in initCategoryView.
     */
    private boolean isCategoryFilter() {
        return mFilterType == FilterType.CATEGORY || mFilterType == FilterType.CATEGORY_DEFAULT;
    }

    private boolean isTaskOrder() {
        return mFilterType == FilterType.ORDER;
    }

    /**
     * Allocates only what the chosen type needs. getOrder and getCategorys must stay behind the
     * same type checks, or they would use a null service or list.
     */
    private void init() {

        if (isCategoryFilter()) {
            mTaskService = ServiceFactory.getTaskService();
            mTaskCategories = new ArrayList<>();
        }
        if (isTaskOrder()) {
            mTaskService = ServiceFactory.getTaskService();
            mTaskOrderList = new ArrayList<>();
        }
    }

    private void getOrder() {
        mTaskService.getTaskOrders(new BaseHttpCallback<List<TaskOrders>>() {

            @Override
            public void onRequestComplete(Response<List<TaskOrders>> response) {
                super.onRequestComplete(response);
                // Ignores a reply that arrives while the screen is closing, so the view is not
                // refilled after finish.
                if (isFinishing()) return;
                // Clearing before addAll replaces the list rather than appending, so a repeated
                // reply does not duplicate entries.
                mTaskOrderList.clear();
                mTaskOrderList.addAll(response.mData);
                initOrderView(mFilterType);
            }
        });
    }

    private void getCategorys() {
        mTaskService.getTaskCategories(new BaseHttpCallback<List<TaskCategory>>() {
            @Override
            public void onRequestComplete(Response<List<TaskCategory>> response) {
                // Here the finishing check comes before super.onRequestComplete, so the base
                // callback is skipped entirely for a closing screen, unlike in getOrder.
                if (isFinishing()) return;
                super.onRequestComplete(response);
                mTaskCategories.clear();
                mTaskCategories.addAll(response.mData);
                initCategoryView(mFilterType);
            }
        });
    }

    private void initCategoryView(FilterType filterType) {
        List<FilterItem> filterItemList = new ArrayList<>();
        // CATEGORY prepends an all entry with an empty id and an entry with id "0".
        // CATEGORY_DEFAULT prepends only the "0" entry. With 3 fetched categories, CATEGORY shows
        // 5 items and CATEGORY_DEFAULT shows 4.
        if (filterType == FilterType.CATEGORY) {
            filterItemList.add(new FilterItem("", "全部", FilterType.CATEGORY));
            filterItemList.add(new FilterItem("0", "综合", FilterType.CATEGORY));
        } else if (filterType == FilterType.CATEGORY_DEFAULT) {
            filterItemList.add(new FilterItem("0", "综合", FilterType.CATEGORY_DEFAULT));
        }

        for (TaskCategory taskCategory : mTaskCategories) {
            // Each fetched entry is tagged with the requested filterType, so CATEGORY_DEFAULT
            // items keep that type.
            filterItemList.add(new FilterItem(taskCategory.id, taskCategory.name, filterType));
        }
        addCategriesOrOrderData(filterItemList);
    }

    /**
     * Orders use one column and keep the view's existing gravity, whereas categories switch to two
     * centred columns.
     */
    private void initOrderView(FilterType filterType) {
        List<FilterItem> filterItemList = new ArrayList<>();
        for (TaskOrders taskOrder : mTaskOrderList) {
            filterItemList.add(new FilterItem(taskOrder.id, taskOrder.name, filterType));
        }
        mTaskFilterView.setColumnNum(1);
        mTaskFilterView.setTaskCategories(filterItemList);
    }

    private void addCategriesOrOrderData(List<FilterItem> filterItems) {
        mTaskFilterView.setColumnNum(2);
        mTaskFilterView.setTaskCategories(filterItems);
        // The cast needs the filter view's direct parent to be a FrameLayout; otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTaskFilterView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        mTaskFilterView.setLayoutParams(layoutParams);
    }

    /**
     * Fills the fixed lists. In STATUS, TIME and REWARD an empty id marks the all choice.
     * REWARD_ALL has no all entry and has 11 choices, ids "0" through "10", in two columns.
     * CATEGORY, CATEGORY_DEFAULT and ORDER match no case, so their view stays empty until the
     * server reply.
     */
    private void initView() {
        List<FilterItem> filterItems = new ArrayList<>();
        switch (mFilterType) {
            case STATUS:
                filterItems.add(new FilterItem("", "全部", FilterType.STATUS));
                filterItems.add(new FilterItem("0", "进行中", FilterType.STATUS));
                filterItems.add(new FilterItem("1", "已完成", FilterType.STATUS));
                mTaskFilterView.setColumnNum(1);
                mTaskFilterView.setTaskCategories(filterItems);
                break;
            case TIME:
                filterItems.add(new FilterItem("", "全部", FilterType.TIME));
                filterItems.add(new FilterItem("0", "24小时", FilterType.TIME));
                filterItems.add(new FilterItem("1", "7天", FilterType.TIME));
                filterItems.add(new FilterItem("2", "30天", FilterType.TIME));
                mTaskFilterView.setColumnNum(1);
                mTaskFilterView.setTaskCategories(filterItems);
                break;
            case REWARD:
                filterItems.add(new FilterItem("", "全部", FilterType.REWARD));
                filterItems.add(new FilterItem("0", "无额外奖励", FilterType.REWARD));
                filterItems.add(new FilterItem("1", "10%以上", FilterType.REWARD));
                filterItems.add(new FilterItem("2", "20%以上", FilterType.REWARD));
                mTaskFilterView.setColumnNum(1);
                mTaskFilterView.setTaskCategories(filterItems);
                break;
            case REWARD_ALL:
                filterItems.add(new FilterItem("0", "无额外奖励", FilterType.REWARD_ALL));
                filterItems.add(new FilterItem("1", "10%", FilterType.REWARD_ALL));
                filterItems.add(new FilterItem("2", "20%", FilterType.REWARD_ALL));
                filterItems.add(new FilterItem("3", "30%", FilterType.REWARD_ALL));
                filterItems.add(new FilterItem("4", "40%", FilterType.REWARD_ALL));
                filterItems.add(new FilterItem("5", "50%", FilterType.REWARD_ALL));
                filterItems.add(new FilterItem("6", "60%", FilterType.REWARD_ALL));
                filterItems.add(new FilterItem("7", "70%", FilterType.REWARD_ALL));
                filterItems.add(new FilterItem("8", "80%", FilterType.REWARD_ALL));
                filterItems.add(new FilterItem("9", "90%", FilterType.REWARD_ALL));
                filterItems.add(new FilterItem("10", "100%", FilterType.REWARD_ALL));
                mTaskFilterView.setColumnNum(2);
                mTaskFilterView.setTaskCategories(filterItems);
                break;
        }
    }

    private void parseIntent() {
        // The cast expects the extra to have been put as a FilterType; a missing extra yields
        // null.
        mFilterType = (FilterType) getIntent().getSerializableExtra("extra_filter_type");
    }

    @OnClick(R.id.close)
    @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only STATUS, ORDER and CATEGORY are logged; other types just finish. Each logged type
        // sends a cancel event titled with the type, plus a second event with the SIGNUP suffix
        // when the user is logged in.
        switch (mFilterType) {
            case STATUS:
                ActionUtils.actionWithMap(this, ActionUtils.TASKLIST_FILTER_CANCEL
                    , ActionUtils.TITLE, "status");

                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.actionWithMap(this, ActionUtils.TASKLIST_FILTER_CANCEL + ActionUtils.SIGNUP
                        , ActionUtils.TITLE, "status");
                }
                break;
            case ORDER:
                ActionUtils.actionWithMap(this, ActionUtils.TASKLIST_FILTER_CANCEL
                    , ActionUtils.TITLE, "order");
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.actionWithMap(this, ActionUtils.TASKLIST_FILTER_CANCEL + ActionUtils.SIGNUP
                        , ActionUtils.TITLE, "order");
                }
                break;
            case CATEGORY:
                ActionUtils.actionWithMap(this, ActionUtils.TASKLIST_FILTER_CANCEL
                    , ActionUtils.TITLE, "category");
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.actionWithMap(this, ActionUtils.TASKLIST_FILTER_CANCEL + ActionUtils.SIGNUP
                        , ActionUtils.TITLE, "category");
                }
                break;
        }
        // No setResult was called, so the caller receives Android's default RESULT_CANCELED with
        // no data.
        finish();
    }
}
