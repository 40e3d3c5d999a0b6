/*
 * Shows a task's detail page in a WebView and turns special links in it into tab changes on the
 * enclosing chart pager. onCreate reads the Task, then builds the page URL from the account token,
 * task id and app version, picking a production or test template from the API host. onViewCreated
 * configures the WebView, installs a link handler and loads that URL, and onDestroyView tears the
 * WebView down.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.laputapp.ui.BaseFragment;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ApiService;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

public class TaskDetailHtmlFragment extends BaseFragment {

    private static final String ARG_TASK = "arg_task";
    private static final String ARG_VIEWPAGER = "arg_viewpager";

    private String mUrl;

    @Bind(R.id.content)
    WebView mWebView;

    private Task mTask;

    private String mToken;

    private String h5Url = "http://webapp.example/webapp/task/detail/231?token=bearer%20YOUR_TOKEN";

    /**
     * Stores the task under the same key parseArguments reads; creating the fragment any other way
     * leaves the arguments missing.
     */
    public static TaskDetailHtmlFragment newInstance(Task task) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TASK, task);
        TaskDetailHtmlFragment fragment = new TaskDetailHtmlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
        // Must follow parseArguments because init reads mTask.id.
        init();
    }

    private void init() {
        // Spaces in the token become %20 so it can sit in a URL query; e.g. "bearer abc" turns
        // into "bearer%20abc".
        mToken = AccountUtils.getCurrentAccount().token.replace(" ", "%20");
        // Splits the API URL on dots and tests only the first segment: if it contains "api" the
        // production template is used, otherwise that segment is passed as the first argument of
        // the debug template.
        String[] split = ApiService.API_URL.split("\\.");
        String apiHead = split[0];
        if (apiHead.contains("api")) { //正式环境
            mUrl = getString(R.string.task_chart_url, mTask.id, mToken, BangTuiKeApp.getAppInfo().version);
        } else { //测试环境
            mUrl = getString(R.string.task_chart_url_debug, apiHead, mTask.id, mToken, BangTuiKeApp.getAppInfo().version);
        }
    }

    private void parseArguments() {
        mTask = (Task) getArguments().getSerializable(ARG_TASK);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Takes the WebView from the view the base class returned, so mWebView is set before
        // onViewCreated configures it.
        mWebView = (WebView) rootView.findViewById(R.id.content);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView.getSettings().setJavaScriptEnabled(true);
        WebChromeClient client = new WebChromeClient();
        VdsAgent.setWebChromeClient(mWebView, client);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from navigating; false lets it load the URL
                // itself.
                boolean isOverride = false;
                switch (url) {
                    // These exact URLs select pager tabs by index; 2, 3, 4 and 6 are the read,
                    // share, exposure and browse tabs in the owner's seven-tab order built by
                    // TaskDetailChartPagerFragment.setupViewPager.
                    case "http://taskchart.creditget/":
                    case "http://taskchart.expose/":
                        TaskDetailChartPagerFragment.mViewPagerStatic.setCurrentItem(4);
                        isOverride = true;
                        break;
                    case "http://taskchart.browse/":
                        TaskDetailChartPagerFragment.mViewPagerStatic.setCurrentItem(6);
                        isOverride = true;
                        break;
                    case "http://taskchart.sharecount/":
                        TaskDetailChartPagerFragment.mViewPagerStatic.setCurrentItem(3);
                        isOverride = true;
                        break;
                    case "http://taskchart.readcount/":
                        TaskDetailChartPagerFragment.mViewPagerStatic.setCurrentItem(2);
                        isOverride = true;
                        break;
                    // Links to this chart library site are swallowed and nothing opens.
                    case "http://www.highcharts.com/":
                        isOverride = true;
                        break;
                    default:
                        // Any other URL containing guide/index opens in a popup web view; all
                        // remaining URLs load in place.
                        if (url.contains("guide/index")) {
                            Navigator.startPopupWebview(getContext(), url);
                            isOverride = true;
                        }
                        break;
                }
                return isOverride;
            }
        });
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onDestroyView() {
        // Stops loading and detaches the WebView from its parent before destroying it, then nulls
        // the field so a second call does nothing; all this runs before super.
        if (mWebView != null) {
            mWebView.stopLoading();
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
