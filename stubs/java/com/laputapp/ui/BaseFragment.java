// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.librarys.PullHandler;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates getFragmentLayout(), shows the progress loading through its
 * BaseActivity host, and by default allows a pull when the content cannot scroll further that
 * way.
 */
public class BaseFragment extends Fragment implements PullHandler {

    /**
     * 0 (the default) means no layout: onCreateView then returns no view. A layout is bound to
     * the fragment's @Bind fields (ButterKnife) as it is inflated.
     */
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getFragmentLayout() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void showProgressLoading(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressLoading(msg);
        }
    }

    public void dismissProgressLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressLoading();
        }
    }

    @Override
    public boolean checkCanDoPullDown(View content) {
        return !ViewCompat.canScrollVertically(content, -1);
    }

    @Override
    public boolean checkCanDoPullUp(View content) {
        return !ViewCompat.canScrollVertically(content, 1);
    }
}
