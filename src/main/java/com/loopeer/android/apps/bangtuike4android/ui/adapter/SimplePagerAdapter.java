/*
 * Exposes ViewPagerAdapter's page list; getFragments returns the adapter's own list rather than a
 * copy, so editing it edits the pages.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * A ViewPagerAdapter whose pages can be read back.
 */
public class SimplePagerAdapter extends ViewPagerAdapter {

    public SimplePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }
}
