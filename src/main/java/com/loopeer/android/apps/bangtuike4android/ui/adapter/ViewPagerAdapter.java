/*
 * FragmentPagerAdapter backed by two parallel lists, which addFragment fills so that each fragment
 * and its title share an index.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the fragments added, in order, each with its tab title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Protected so subclasses can read the pages; adding to it directly would leave mTitles
     * shorter, and getPageTitle would throw for those positions.
     */
    protected final List<Fragment> mFragments = new ArrayList<>();
    private final List<CharSequence> mTitles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, CharSequence title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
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
