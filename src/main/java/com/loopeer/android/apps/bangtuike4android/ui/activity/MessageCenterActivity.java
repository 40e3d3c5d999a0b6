/*
 * Shows three notice tabs (system, comments and likes) in a pager and keeps a red flag on each tab
 * that has unread notices. On create it requests notices for each type to set those flags, and
 * picking a tab clears its flag and tells the server that type is read. An optional enum extra
 * chooses the opening tab, and on pause the activity fetches the message summary and posts it as a
 * sticky event. The service field must be set before the view is built, since the unread requests
 * and the tab listener both use it.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.growingio.android.sdk.collection.GrowingIO;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.MessageRead;
import com.loopeer.android.apps.bangtuike4android.model.MessageReadEvent;
import com.loopeer.android.apps.bangtuike4android.model.Notice;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ViewPagerAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.CommentNotifFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.FavorMeFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.SysNotifFragment;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithTipTabLayout;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessageCenterActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.app_bar)
    AppBarLayout appBarLayout;
    @Bind(R.id.tabs)
    WithTipTabLayout tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private AccountService mAccountService;
    private NoticeType mNoticeType;

    protected Fragment mFragment1;
    protected Fragment mFragment2;
    protected Fragment mFragment3;

    protected ViewPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_tab);

        setHomeAsFinish(true);
        // This order matters: init supplies mAccountService, which initView and its listener call,
        // and parseIntent sets mNoticeType before initView reads it to pick the opening tab.
        init();
        parseIntent();
        initFragments();
        initView();
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }

    private void parseIntent() {
        mNoticeType = (NoticeType) getIntent().getSerializableExtra("extra_enum_type");
    }

    protected void initFragments() {
        // Each fragment is created only if still null, so a value already in the field is kept.
        if (mFragment1 == null) {
            mFragment1 = new SysNotifTabFragment();
        }
        if (mFragment2 == null) {
            mFragment2 = new CommentNotifFragment();
        }
        if (mFragment3 == null) {
            mFragment3 = new FavorMeFragment();
        }
    }

    /**
     * The system tab subclasses the fragment so that clearing its red mark also clears tab 0's
     * flag and reports system notices as read. It is a public static class so that the fragment
     * manager can create it again when the screen is restored.
     */
    public static class SysNotifTabFragment extends SysNotifFragment {
        @Override
        public void clearRed() {
            super.clearRed();
            MessageCenterActivity activity = (MessageCenterActivity) getActivity();
            // A reply that lands once the tab has left its screen has no tab flag to clear.
            if (activity == null) return;
            activity.tabs.setFlag(0, false);
            activity.mAccountService.setMessageRread(NoticeType.SYSTEM.toString(),
                    new BaseHttpCallback<>());
        }
    }

    protected void initView() {
        // The unread requests start first; their callbacks set tab flags when the replies arrive.
        getUnRead();
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mAdapter.addFragment(mFragment1, getResources().getText(R.string.tab_title_sys_notif));
        // Each fragment is tagged with a page group name for GrowingIO analytics.
        GrowingIO.getInstance().setPageGroup(mFragment1, "MessageFragment_SYSNOTIF");
        mAdapter.addFragment(mFragment2, getResources().getText(R.string.tab_title_comment_me));
        GrowingIO.getInstance().setPageGroup(mFragment2, "MessageFragment_COMMENTNOTIF");
        mAdapter.addFragment(mFragment3, getResources().getText(R.string.tab_title_favor_me));
        GrowingIO.getInstance().setPageGroup(mFragment3, "MessageFragment_FAVORME");
        viewpager.setAdapter(mAdapter);

        tabs.setupWithViewPager(viewpager);
        tabs.setTabSelectedListener(new WithTipTabLayout.TabSelectedListener() {
            @Override
            public void onSelected(int position) {
                tabs.setFlag(position, false);
                // The null is only a starting value; setMessageRead replaces it based on the
                // position.
                NoticeType noticeType = null;
                setMessageRead(position, noticeType);

            }
        });
        // Without the extra, the pager stays on tab 0.
        if (mNoticeType != null)
            setCurrentPosition(getPositionByNoticeType(mNoticeType));
    }

    /**
     * Maps pager positions 0, 1 and 2 to SYSTEM, COMMENT and LIKE, the inverse of
     * getPositionByNoticeType, and reports that type as read; the server reply goes to a plain
     * BaseHttpCallback.
     */
    private void setMessageRead(int position, NoticeType noticeType) {
        switch (position) {
            case 0:
                noticeType = NoticeType.SYSTEM;
                break;
            case 1:
                noticeType = NoticeType.COMMENT;
                break;
            case 2:
                noticeType = NoticeType.LIKE;
                break;
        }
        mAccountService.setMessageRread(noticeType.toString(), new BaseHttpCallback<>());

    }

    private void getUnRead() {
        // Index i is used both into NoticeType.values() and as the tab position, so the first
        // three enum constants must be declared in tab order.
        final NoticeType[] noticeTypes = NoticeType.values();
        for (int i = 0; i < 3; i++) {
            AccountService accountService = ServiceFactory.getAccountService();
            // A final copy is needed for the anonymous callback to capture the loop index.
            final int finalI = i;
            accountService.getNotice(noticeTypes[i].toString(), "1", "10", new retrofit.Callback<Notice>() {
                @Override
                public void success(Notice notice, Response response) {
                    // A reply that arrives after the screen started finishing is dropped;
                    // otherwise an unread count of 3 raises the flag and 0 clears it.
                    if (!isFinishing())
                        tabs.setFlag(finalI, notice.unread > 0);
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Posting the event as sticky keeps the latest summary available to subscribers that
        // register after this screen leaves.
        mAccountService.getMessageSummary(new BaseHttpCallback<MessageRead>() {
            @Override
            public void onRequestComplete(com.laputapp.http.Response<MessageRead> response) {
                MessageReadEvent messageReadEvent = new MessageReadEvent(response.mData);
                EventBus.getDefault().postSticky(messageReadEvent);
            }
        });
    }

    protected int getCurrentPosition() {
        return viewpager.getCurrentItem();
    }

    protected void setCurrentPosition(int position) {
        viewpager.setCurrentItem(position);
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    private static int getPositionByNoticeType(NoticeType noticeType) {
        // Any type without a case opens on tab 0.
        int position = 0;
        switch (noticeType) {
            case SYSTEM:
                position = 0;
                break;
            case COMMENT:
                position = 1;
                break;
            case LIKE:
                position = 2;
                break;
        }
        return position;
    }
}
