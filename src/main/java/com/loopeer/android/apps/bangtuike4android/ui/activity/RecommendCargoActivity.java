/*
 * Builds its tabs from server data instead of a fixed list. onCreate shows a loading indicator and
 * fetches the dry-goods tags, and addFragment then creates one RecommendCargoFragment per tag,
 * links the pager and tabs, and removes the indicator. initFragments and initView do nothing
 * because no tabs exist until the response arrives.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.growingio.android.sdk.collection.GrowingIO;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.DryGoodTag;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ViewPagerAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.RecommendCargoFragment;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithTipTabLayout;

import java.util.List;

public class RecommendCargoActivity extends MessageCenterActivity {

    private CommonService mCommonService;
    private List<DryGoodTag> mDryGoodTagList;
    private int oldPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgressLoading("");
        mCommonService = ServiceFactory.getCommonService();
        mCommonService.getDryGoodTags(new BaseHttpCallback<List<DryGoodTag>>() {
            @Override
            public void onRequestComplete(Response<List<DryGoodTag>> response) {
                super.onRequestComplete(response);
                // Stops if the activity is already finishing, so no fragments are added to a
                // closing screen.
                if (isFinishing())
                    return;
                // Null data only removes the loading indicator and leaves no tabs; non-null data
                // goes to addFragment, which removes it when done.
                if (response.mData != null) {
                    mDryGoodTagList = response.mData;
                    addFragment();
                } else
                    dismissProgressLoading();

            }
        });
    }

    @Override
    protected void initFragments() {

    }

    private void addFragment() {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        for (DryGoodTag tag : mDryGoodTagList) {
            // mFragment1 is reused as a temporary for each tag; after the loop it holds the last
            // tag's fragment.
            mFragment1 = new RecommendCargoFragment();
            ((RecommendCargoFragment) mFragment1).setTagId(tag.id);
            // Each tag gets its own page group, e.g. tag id 5 gives "RecommendCargoFragment_5".
            GrowingIO.getInstance().setPageGroup(mFragment1, "RecommendCargoFragment_" + tag.id);
            mAdapter.addFragment(mFragment1, tag.name);

        }
        viewpager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewpager);
        // Three or fewer tags give fixed-width tabs and four or more give scrolling tabs; an empty
        // list gives zero tabs in fixed mode.
        if (mDryGoodTagList.size() <= 3) {
            tabs.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        tabs.setTabSelectedListener(new WithTipTabLayout.TabSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Clears the tip flag on the selected tab; this screen sends no analytics on tab
                // changes.
                tabs.setFlag(position, false);
            }
        });
        dismissProgressLoading();
    }

    @Override
    protected void initView() {
    }
}
