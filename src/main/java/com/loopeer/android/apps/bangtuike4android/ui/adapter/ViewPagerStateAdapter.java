/*
 * FragmentStatePagerAdapter over two parallel lists that addFragment keeps index-aligned; the page
 * count is the number of fragments added.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * getItem returns the very instance that was added, so callers may cast and change it.
 */
public class ViewPagerStateAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public ViewPagerStateAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // The state adapter can drop a page's fragment and ask for it again later; this list still
        // holds the instance, so the same object comes back.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
