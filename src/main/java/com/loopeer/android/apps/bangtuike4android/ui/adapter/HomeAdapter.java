/*
 * Feeds the home screen's RecyclerView with a mixed list: a carousel slider, a grid of icon
 * shortcuts, an optional embedded web page, topic rows placed at server-given rows, and task rows.
 * setData pads the task list with null placeholders so header and topic positions exist.
 * getItemViewType maps each position to a type using mFlag and mTags, onCreateViewHolder inflates
 * the matching layout, and bindView dispatches by holder class. Header content arrives through
 * setters that store it and refresh a fixed row. Because setData, getItemViewType and bindView all
 * read mFlag, showTags and mTags, setWebView and setTags should run before setData.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.laputapp.http.Response;
import com.laputapp.utilities.Collections;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ApiService;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.model.HomeIcon;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.ui.view.CustomWebView;
import com.loopeer.android.apps.bangtuike4android.ui.view.HomeDashGridView;
import com.loopeer.android.apps.bangtuike4android.ui.view.SliderLayout;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.HotTopicViewHolder;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.SpecialTaskGraymaskStyleViewHolder;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends TaskChangeEventRecyclerViewAdapter {

    /**
     * View types for the fixed header rows and the task rows; the web and topic rows use their
     * layout resource ids as view types instead.
     */
    private static final int TYPE_LOGO = 10001;
    private static final int TYPE_HOME_DASHBOARD = 10002;
    private static final int TYPE_RECOMMEND_TASK = 10003;

    /**
     * Header data held until the matching row is bound; setCarousels, setHomeDashBoard and setTags
     * replace these.
     */
    private List<Carousel> mCarousels;
    private List<HomeIcon> mHomeIconList;
    private List<Response.TagsEntity> mTags;
    private final Context mContext;

    /**
     * Values of HomeIcon.type that the dashboard click handler compares against: "app" routes
     * through in-app navigation, "web" opens a popup web view.
     */
    public static final String OPEN_ACITVITY = "app";
    private static final String OPEN_WEB = "web";

    /**
     * mFlag decides whether a web row sits at position 2 and stays true until setWebView says
     * otherwise; showTags becomes true only once setTags gets a non-empty list and is never reset.
     */
    private boolean mFlag = true;
    private boolean showTags = false;
    private WebViewListener mWebViewListener;
    private String mAccountCredits;
    /**
     * The last web holder created, kept so refreshWebView can reload it.
     */
    private WebViewHolder webViewHolder;
    /**
     * Path used both to build the web row's URL and to let links back into that same page load
     * inside the web view.
     */
    private String dynamicUrl = "/webapp/portal/dynamic?account_id";

    /**
     * Lets the host learn when the web row has finished loading a page; it is called from
     * onPageFinished.
     */
    public interface WebViewListener {
        void onWebViewLoaded();
    }

    public HomeAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Null or empty input is ignored and the earlier tags stay. Each tag maps to adapter position
     * location_row + 2, so row 1 becomes position 3. Only existing rows are rebound here; the
     * placeholders for topics are inserted by the next setData call.
     */
    public void setTags(List<Response.TagsEntity> tags) {
        if (tags == null || tags.size() == 0)
            return;

        showTags = true;
        this.mTags = tags;
        for (Response.TagsEntity tagsEntity : tags) {
            notifyItemChanged(tagsEntity.tag.location_row - 1 + 3);
        }
    }

    public void setWebViewListener(WebViewListener listener) {
        this.mWebViewListener = listener;
    }

    /**
     * The holder's class selects what to bind. Header holders ignore data, which is null for them,
     * while task rows use data and pos. A topic row binds every tag whose computed position equals
     * pos, so with two tags on one row the later one wins.
     */
    @Override
    public void bindView(SimpleTask data, int pos, RecyclerView.ViewHolder holder) {
        if (holder instanceof LogoViewHolder) {
            LogoViewHolder logoViewHolder = ((LogoViewHolder) holder);
            logoViewHolder.bind(mCarousels);
        }

        if (holder instanceof HomeDashViewHolder) {
            HomeDashViewHolder taskStatisticViewHolder = ((HomeDashViewHolder) holder);
            taskStatisticViewHolder.bind(mHomeIconList);
        }

        if (holder instanceof SpecialTaskGraymaskStyleViewHolder) {
            SpecialTaskGraymaskStyleViewHolder recommendTaskViewHolder = ((SpecialTaskGraymaskStyleViewHolder) holder);
            recommendTaskViewHolder.bind(data, pos);
        }

        if (holder instanceof WebViewHolder) {
            WebViewHolder webViewHolder = ((WebViewHolder) holder);
            webViewHolder.bind();
        }

        if (holder instanceof HotTopicViewHolder) {
            HotTopicViewHolder topicViewHolder = ((HotTopicViewHolder) holder);
            for (Response.TagsEntity tagsEntity : mTags) {
                if (pos == (tagsEntity.tag.location_row - 1 + 3)) {
                    topicViewHolder.bind(tagsEntity);
                }
            }
        }
    }

    @Override
    public void setData(ArrayList<SimpleTask> list) {
        // Works on a copy, so the caller's list is not changed. With mFlag true three nulls go in
        // front, otherwise two, so the first task sits at position 3 or 2.
        ArrayList<SimpleTask> newList = new ArrayList<>(list);
        // Placeholder rows for the header items (slider, dashboard and optionally the web view)
        if (mFlag) {
            newList.add(0, null);
        }
        newList.add(0, null);
        newList.add(0, null);

        // Example with mFlag true and 5 tasks: the list has 8 items, a tag with location_row 2
        // gives index 4, 8 >= 4 holds, so a null is inserted at 4 and the task that was there
        // moves to 5.
        if (showTags) {
            for (Response.TagsEntity tagsEntity : mTags) {
                // A tag is inserted only when the list already reaches its position.
                // Each insert shifts the later rows by one. Positions therefore match
                // getItemViewType only when mTags is ordered by ascending location_row.
                if (newList.size() >= tagsEntity.tag.location_row - 1 + 3) {
                    newList.add(tagsEntity.tag.location_row - 1 + 3, null);
                }
            }
        }

        // The padded list becomes the adapter's data, so item positions include every placeholder.
        super.setData(newList);
    }

    /**
     * The web holder is also stored in webViewHolder for refreshWebView. Layouts inflate with
     * attachToRoot false, as RecyclerView attaches row views itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemViewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_LOGO:
                view = LayoutInflater.from(getContext()).inflate(R.layout.view_slide_view, parent, false);
                itemViewHolder = new LogoViewHolder(view);
                break;
            case TYPE_HOME_DASHBOARD:
                view = LayoutInflater.from(getContext()).inflate(R.layout.view_task_statistic, parent, false);
                itemViewHolder = new HomeDashViewHolder(view);
                break;
            case R.layout.view_home_web:
                view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_web, parent, false);
                webViewHolder = new WebViewHolder(view);
                itemViewHolder = webViewHolder;
                break;
            case R.layout.list_item_task_topic_container:
                view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_task_topic_container, parent, false);
                itemViewHolder = new HotTopicViewHolder(view);
                break;
            case TYPE_RECOMMEND_TASK:
                view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_special_task_graymask_style, parent, false);
                itemViewHolder = new SpecialTaskGraymaskStyleViewHolder(view);
                break;
            default:
                break;
        }
        return itemViewHolder;
    }


    /**
     * Row 0 always holds the slider, so only that row is rebound.
     */
    public void setCarousels(List<Carousel> data) {
        mCarousels = data;
        notifyItemChanged(0);
    }

    /**
     * mFlag is updated on every call, but the credits text is stored and row 2 rebound only when
     * flag is true. Switching the web row changes getItemViewType at once, while the number of
     * placeholders only follows on the next setData.
     */
    public void setWebView(String data, boolean flag) {
        mFlag = flag;
        if (mFlag == true) {
            mAccountCredits = data;
            notifyItemChanged(2);
        }
    }

    /**
     * Row 1 always holds the dashboard grid, so only that row is rebound.
     */
    public void setHomeDashBoard(List<HomeIcon> data) {
        mHomeIconList = data;
        notifyItemChanged(1);
    }

    /**
     * Requires that onCreateViewHolder has already created a web holder, since webViewHolder is
     * only assigned there.
     */
    public void refreshWebView() {
        webViewHolder.refresh();
    }

    /**
     * Tag positions are checked before the header switch, so a tag wins over any other type at its
     * index. With mFlag true, position 2 is the web row and position 3 is a task row unless a tag
     * has location_row 1; without mFlag, position 2 falls to the task type.
     */
    @Override
    public int getItemViewType(int position) {

        if (showTags) {
            for (Response.TagsEntity tagsEntity : mTags) {
                if (position == (tagsEntity.tag.location_row - 1 + 3)) {
                    return R.layout.list_item_task_topic_container;
                }
            }
        }

        if (mFlag) {
            switch (position) {
                case 0:
                    return TYPE_LOGO;
                case 1:
                    return TYPE_HOME_DASHBOARD;
                case 2:
                    return R.layout.view_home_web;
                default:
                    break;
            }
            return TYPE_RECOMMEND_TASK;
        } else {
            switch (position) {
                case 0:
                    return TYPE_LOGO;
                case 1:
                    return TYPE_HOME_DASHBOARD;
                default:
                    break;
            }
            return TYPE_RECOMMEND_TASK;
        }

    }

    class LogoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.slider)
        SliderLayout mSlider;
        @Bind(R.id.indicator)
        PagerIndicator mIndicator;
        @Bind(R.id.slider_container)
        FrameLayout mSliderContainer;

        LogoViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(List<Carousel> data) {
            // An empty list, as judged by Collections.isEmpty, shrinks the container to 1 pixel
            // high rather than removing the row, so the row stays in place.
            if (Collections.isEmpty(data)) {
                ViewGroup.LayoutParams layoutParams = mSliderContainer.getLayoutParams();
                layoutParams.height = 1;
                mSliderContainer.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = mSliderContainer.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mSliderContainer.setLayoutParams(layoutParams);

                // Auto-cycling is stopped and the old slides removed first, so rebinding the same
                // holder rebuilds the slides instead of adding more.
                mSlider.stopAutoCycle();
                mSlider.removeAllSliders();
                // Loops over the field mCarousels, which bindView passes in as data, so both name
                // the same list. Entries with an empty image string get no slide.
                for (final Carousel carousel : mCarousels) {
                    String image = carousel.image;
                    if (!TextUtils.isEmpty(image)) {
                        DefaultSliderView textSliderView = new DefaultSliderView(mSlider.getContext());
                        textSliderView
                                .image(image)
                                .empty(R.color.text_color_hint)
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                        textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                // Exceptions from logging or navigation are caught and printed so
                                // they do not escape the click; a null type also lands here, since
                                // switching on a null enum throws.
                                try {
                                    switch (carousel.type) {
                                        // Task and web banners log a click event, plus a second
                                        // one with the sign-up suffix when a user is logged in,
                                        // then open the task detail or a popup web view for the
                                        // link.
                                        case TASK:
                                            ActionUtils.actionWithMap(getContext(), ActionUtils.HOME_BANNER, ActionUtils.LINK_TYPE, "task", ActionUtils.ID_OR_URL, carousel.link);

                                            if (AccountUtils.isLoggedIn()) {
                                                ActionUtils.actionWithMap(getContext(), ActionUtils.HOME_BANNER.concat(ActionUtils.SIGNUP), ActionUtils.LINK_TYPE, "task", ActionUtils.ID_OR_URL, carousel.link);
                                            }

                                            Navigator.startTaskDetailActivity(getContext(), carousel.link);
                                            break;
                                        case WEB:
                                            ActionUtils.actionWithMap(getContext(), ActionUtils.HOME_BANNER, ActionUtils.LINK_TYPE, "url", ActionUtils.ID_OR_URL, carousel.link);

                                            if (AccountUtils.isLoggedIn()) {
                                                ActionUtils.actionWithMap(getContext(), ActionUtils.HOME_BANNER.concat(ActionUtils.SIGNUP), ActionUtils.LINK_TYPE, "url", ActionUtils.ID_OR_URL, carousel.link);
                                            }

                                            Navigator.startPopupWebview(getContext(), carousel.link);
                                            break;
                                        case TASKLIST:
                                            Navigator.startSubjectTaskActivity(getContext(), carousel.tagId, carousel.title);
                                            break;
                                        // Scheme links are matched by prefix. Check-in opens a
                                        // page built from the API URL and the account token with
                                        // spaces encoded, so a token "a b" becomes "a%20b", or the
                                        // login screen when logged out; any other link goes to
                                        // startSchemeActivity.
                                        case SCHEME:
                                            if (carousel.link.startsWith("BTK://myShare")) {
                                                Navigator.startMyTaskListActivity(mContext, MyTaskType.SHARE);
                                            } else if (carousel.link.startsWith("BTK://myTask")) {
                                                Navigator.startMyTaskListActivity(mContext, MyTaskType.MINE);
                                            } else if (carousel.link.startsWith("BTK://checkIn")) {
                                                if (AccountUtils.isLoggedIn()) {
                                                    Navigator.startPopupWebview(mContext, mContext.getString(R.string.everyday_check_inn, ApiService.API_URL, AccountUtils.getAccountToken().replace(" ", "%20")));
                                                } else {
                                                    Navigator.startLoginFastActivityWithCleanAuth(mContext);
                                                }
                                            } else {
                                                Navigator.startSchemeActivity(mContext, carousel.link);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        mSlider.addSlider(textSliderView);
                    }
                }


                // The indicator is attached and cycling restarted only after all slides are added.
                mSlider.setCustomIndicator(mIndicator);
                mSlider.start();
            }
        }
    }


    /**
     * Holds the icon dashboard grid; bind hands it the icon list and a click handler that routes
     * by item type and link.
     */
    class HomeDashViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.task_statistic_grid_view)
        HomeDashGridView mHomeDashBoardGridView;
        @Bind(R.id.container)
        LinearLayout mContainer;

        private Tooltip.TooltipView mToolTip;

        HomeDashViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(List<HomeIcon> homeIcons) {
            mHomeDashBoardGridView.setHomeDashItems(homeIcons);
            // A fresh listener is set on each bind and replaces the earlier one.
            mHomeDashBoardGridView.setOnItemClickListener(new HomeDashGridView.OnItemClickListener() {
                @Override
                public void onItemClick(HomeIcon item) {
                    if (OPEN_ACITVITY.equals(item.type)) {
                        if ("BTK://taskList".equals(item.link)) {
                            Navigator.startMainActivity(mContext, 1);
                        } else if (item.link != null && item.link.startsWith("BTK://myShare")) {
                            Navigator.startMyTaskListActivity(mContext, MyTaskType.SHARE);
                        } else if (item.link != null && item.link.startsWith("BTK://myTask")) {
                            Navigator.startMyTaskListActivity(mContext, MyTaskType.MINE);
                        } else if (item.link != null && item.link.startsWith("BTK://checkIn")) {
                            if (AccountUtils.isLoggedIn()) {
                                Navigator.startPopupWebview(mContext, mContext.getString(R.string.everyday_check_inn, ApiService.API_URL, AccountUtils.getAccountToken().replace(" ", "%20")));
                            } else {
                                Navigator.startLoginFastActivityWithCleanAuth(mContext);
                            }
                        } else {
                            Navigator.startSchemeActivity(mContext, item.link);
                        }

                    } else if (OPEN_WEB.equals(item.type)) {
                        Navigator.startPopupWebview(mContext, item.link);
                    }
                    // Logged for every click, whatever the type, after navigation has started.
                    ActionUtils.actionWithMap(mContext, ActionUtils.HOME_ICON, ActionUtils.LINK, item.link);

                }
            });
        }

        /**
         * Shows a tooltip below view with a custom layout and style. Closing, showing, hiding or
         * the fork button all set the dailies preference to false; only a failure leaves it
         * unchanged.
         */
        private void showToolTipsDryGood(View view) {
            mToolTip = Tooltip.make(
                    getContext(),
                    new Tooltip.Builder()
                            .anchor(view, Tooltip.Gravity.BOTTOM)
                            .closePolicy(new Tooltip.ClosePolicy()
                                    .insidePolicy(false, true)
                                    .outsidePolicy(true, false), 0)
                            .text("日常任务强势来袭<br>小小操作轻松赚分!")
                            .withCustomView(R.layout.tooltip_top_extreme_large)
                            .withArrow(true)
                            .actionBarSize(DisplayUtils.dip2px(mContext, 48))
                            .withOverlay(false)
                            .withStyleId(R.style.ToolTipLayoutDefaultStyle_Custom1)
                            .withCallback(new Tooltip.Callback() {
                                @Override
                                public void onTooltipClose(Tooltip.TooltipView tooltipView, boolean fromUser, boolean containsTouch) {
                                    PrefUtils.setDailies(mContext, false);
                                }

                                @Override
                                public void onTooltipFailed(Tooltip.TooltipView tooltipView) {
                                }

                                @Override
                                public void onTooltipShown(Tooltip.TooltipView tooltipView) {
                                    PrefUtils.setDailies(mContext, false);
                                }

                                @Override
                                public void onTooltipHidden(Tooltip.TooltipView tooltipView) {
                                    PrefUtils.setDailies(mContext, false);
                                }

                                @Override
                                public void onForkClick(Tooltip.TooltipView tooltipView) {
                                    PrefUtils.setDailies(mContext, false);
                                }
                            })
                            .build());
            mToolTip.show();
        }
    }


    /**
     * Hosts the embedded web page at row 2; bind sets up the clients and loads the page for the
     * current account.
     */
    class WebViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.web)
        CustomWebView mWebView;

        public WebViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind() {
            // 0 is a fully transparent color, so the row's background shows through the page.
            mWebView.setBackgroundColor(0);
            VdsAgent.setWebChromeClient(mWebView, new WebChromeClient());
            mWebView.setWebViewClient(new WebViewClient() {

                // Each URL is logged first. Links into the dynamic page return the default result
                // so the web view loads them itself; all others are routed in-app and true is
                // returned so the web view does not load them.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    ActionUtils.actionWithMap(mContext, ActionUtils.HOME_WEB_CLICK, ActionUtils.LINK, url);

                    if (url.contains(dynamicUrl)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    String tempUrl = url.substring(0, 3);
                    String temp2 = url.substring(3);
                    url = tempUrl.toUpperCase().concat(temp2);

                    if (url.startsWith("BTK://myShare")) {
                        Navigator.startMyTaskListActivity(mContext, MyTaskType.SHARE);
                    } else if (url.startsWith("BTK://myTask")) {
                        Navigator.startMyTaskListActivity(mContext, MyTaskType.MINE);
                    } else if (url.startsWith("BTK://checkIn")) {
                        if (AccountUtils.isLoggedIn()) {
                            Navigator.startPopupWebview(mContext, mContext.getString(R.string.everyday_check_inn, ApiService.API_URL, AccountUtils.getAccountToken().replace(" ", "%20")));
                        } else {
                            Navigator.startLoginFastActivityWithCleanAuth(mContext);
                        }
                    } else {
                        Navigator.startSchemeActivity(mContext, url);
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The listener is optional; after notifying it, the web view is made visible
                    // once a page has finished loading.
                    if (mWebViewListener != null) {
                        mWebViewListener.onWebViewLoaded();
                    }
                    mWebView.setVisibility(View.VISIBLE);
                    super.onPageFinished(view, url);
                }
            });
            // The URL carries the current account id and the app version as "android_" followed by
            // the version.
            if (AccountUtils.isLoggedIn()) {
                mWebView.loadUrl(ApiService.API_URL + dynamicUrl + "=" + AccountUtils.getCurrentAccountId() + "&version=android_" + BangTuiKeApp.getAppInfo().version);
            } else {
                mWebView.loadUrl(ApiService.API_URL + dynamicUrl + AccountUtils.getCurrentAccountId() + "&version=android_" + BangTuiKeApp.getAppInfo().version);
            }

        }

        /**
         * Reloads whatever page the web view shows now, which after bind is the dynamic page.
         */
        public void refresh() {
            mWebView.reload();
        }
    }

}
