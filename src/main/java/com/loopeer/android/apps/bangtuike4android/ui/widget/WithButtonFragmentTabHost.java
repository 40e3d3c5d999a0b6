/*
 * Extends a tab host so that tab changes are logged and reported, and some tab indices act as
 * buttons. onTabChanged sends a Umeng event for each known tab id, plus a "_signUp" variant for
 * logged-in users. It then reports the move from the previous tab id to the new one in a heartbeat
 * request and posts events on the bus, and only after that switches the tab. setCurrentTab hands
 * indices 2 and 3 to the OnTabClickListener instead of switching, and reports repeated taps on the
 * same index.
 */
package com.loopeer.android.apps.bangtuike4android.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.HeartBeat;
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DeviceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WithButtonFragmentTabHost extends FragmentTabHostCache {

    public WithButtonFragmentTabHost(Context context) {
        super(context);
    }

    public WithButtonFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTabClickListener {
        void onRepeatClick(int currentTabIndex);
        void onMiddleButtonClick();
        void onMeiQiaButtonClick();
        void onAccountButtonClick();
    }

    /**
     * Last index passed through setCurrentTab while a listener was set. It starts at 0, so a first
     * tap on index 0 already counts as a repeat.
     */
    private int previousIndex;
    public OnTabClickListener mOnTabClickListener;

    /**
     * Tab id from the previous onTabChanged, sent as the origin in the heartbeat; it is null on
     * the first change.
     */
    private String fromTab;

    @Override
    public void onTabChanged(String tabId) {
        String toTab = tabId;

        // An empty or null id returns before super, so there is no tab switch, no event and no
        // heartbeat.
        if (TextUtils.isEmpty(toTab)) return;

        switch (toTab) {
            case "tab_home" :
                ActionUtils.action(getContext(), ActionUtils.NAV_HOME);
                if (AccountUtils.isLoggedIn()) {
                    // For example, "nav_home" + "_signUp" gives the event id "nav_home_signUp".
                    ActionUtils.action(getContext(), ActionUtils.NAV_HOME.concat(ActionUtils.SIGNUP));
                }
                break;
            case "tab_task" :
                ActionUtils.action(getContext(), ActionUtils.NAV_TASKLIST);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(getContext(), ActionUtils.NAV_TASKLIST.concat(ActionUtils.SIGNUP));
                }
                break;
            case "tab_account":
                ActionUtils.action(getContext(), ActionUtils.NAV_MINE);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(getContext(), ActionUtils.NAV_MINE.concat(ActionUtils.SIGNUP));
                }
                break;
        }

        // Runs for every non-empty id, including ids the switch does not handle. fromTab still
        // holds the previous tab here, because it is updated only after this call.
        ServiceFactory.getCommonService().heartbeatSwitchTab(BangTuiKeApp.getAppInfo().version, BangTuiKeApp.getInstance().channelId, DeviceUtils.getDeviceModel(), "Android", AccountUtils.getCurrentAccountId(), "tab", null, "", "0", 0.0, 0.0, tabId, fromTab, new BaseHttpCallback<List<HeartBeat>>() {
            @Override
            public void onRequestComplete(Response<List<HeartBeat>> responseResult) {
                super.onRequestComplete(responseResult);
                // The response is posted on the bus only when it carries tips.
                if (responseResult.mTips != null){
                    EventBus.getDefault().post(responseResult);
                }
            }
        });

        // A new empty Product is posted on every tab change, whatever the heartbeat returns.
        EventBus.getDefault().post(new Product());

        fromTab = tabId;

        // Called last, so the analytics and heartbeat are issued before the fragment switch.
        super.onTabChanged(tabId);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }

    @Override
    public void setCurrentTab(int index) {
        // With no listener set, every index goes straight to super and previousIndex is not
        // updated.
        if (mOnTabClickListener != null) {
            // Returning skips super, so the tab is never selected and previousIndex keeps its old
            // value.
            if (index == 2) {// 这里是中间button
                mOnTabClickListener.onMiddleButtonClick();
                return;
            } else if (index == 3) {// 这里是美洽按钮
                mOnTabClickListener.onMeiQiaButtonClick();
                return;
            } else if (index == 4) {
                // Unlike indices 2 and 3, index 4 falls through: the callback runs and the tab is
                // still selected.
                mOnTabClickListener.onAccountButtonClick();
            }
            // Tapping index 1 twice in a row fires onRepeatClick(1) on the second tap, and then
            // the tab is set again.
            if (previousIndex == index) {
                mOnTabClickListener.onRepeatClick(index);
            }
            previousIndex = index;
        }
        super.setCurrentTab(index);
    }

}
