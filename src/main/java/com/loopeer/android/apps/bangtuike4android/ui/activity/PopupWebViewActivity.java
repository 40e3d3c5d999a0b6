/*
 * Builds a toolbar-over-WebView layout in code and makes the toolbar the support action bar. It
 * then loads the URL from the intent with JavaScript enabled.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;

/**
 * In-app web page of extra_webview_url under a toolbar. Links stay in the page; the page title
 * becomes the toolbar title, and up closes the screen.
 */
public class PopupWebViewActivity extends BangTuiKeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        // Values are read by index in this array's order, 0 for colorPrimary and 1 for
        // actionBarSize, with 0 as the fallback for each.
        TypedArray a = obtainStyledAttributes(new int[]{R.attr.colorPrimary, R.attr.actionBarSize});
        toolbar.setBackgroundColor(a.getColor(0, 0));
        // The toolbar is as tall as the theme's action bar size in pixels; the WebView below fills
        // the rest.
        root.addView(toolbar, ViewGroup.LayoutParams.MATCH_PARENT, a.getDimensionPixelSize(1, 0));
        // The TypedArray is recycled only after both values have been read.
        a.recycle();
        WebView webView = new WebView(this);
        root.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);
        setSupportActionBar(toolbar);
        setHomeAsFinish(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Registered through VdsAgent instead of calling setWebChromeClient on the view directly.
        VdsAgent.setWebChromeClient(webView, new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        // Loading starts only after both clients are set, so the first page's title and link
        // handling already go through them.
        webView.loadUrl(getIntent().getStringExtra(Navigator.EXTRA_WEBVIEW_URL));
    }
}
