/*
 * Builds the guide entirely in code: a ViewPager whose adapter creates one full-screen page per
 * entry of PAGE_COLORS. Only the last page carries a button, which starts the main screen and then
 * finishes this activity.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;

/**
 * First-start guide: a few pages to swipe through; the last one's button opens the main screen
 * and closes the guide. The pages are plain coloured placeholders.
 */
public class GuideActivity extends BangTuiKeBaseActivity {
    /**
     * Each ARGB entry is one page, so adding or removing a colour changes the page count, the
     * "n/total" label and which page gets the button.
     */
    private static final int[] PAGE_COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFFB8C00};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_COLORS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so an identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built on demand and removed in destroyItem, so a page swiped back into
                // view is recreated from scratch.
                View page = createPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
    }

    private View createPage(int position) {
        FrameLayout page = new FrameLayout(this);
        page.setBackgroundColor(PAGE_COLORS[position]);
        TextView number = new TextView(this);
        // Shows position plus one over the total, e.g. "2/3" on the middle page.
        number.setText((position + 1) + "/" + PAGE_COLORS.length);
        number.setTextColor(Color.WHITE);
        number.setTextSize(24);
        page.addView(number, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // True only for the final page, index 2 with three colours.
        if (position == PAGE_COLORS.length - 1) {
            Button enter = new Button(this);
            enter.setText("立即体验");
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Navigator.startMainActivity(GuideActivity.this, false);
                    // Finishing after starting the main screen keeps back from returning to the
                    // guide.
                    finish();
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            // Converts 48 dp to pixels; at density 2.0 this gives 96 px.
            params.bottomMargin = (int) (48 * getResources().getDisplayMetrics().density);
            page.addView(enter, params);
        }
        return page;
    }
}
