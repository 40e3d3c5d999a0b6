/*
 * Callback with a single no-argument method, onRefresh.
 */
package com.loopeer.android.apps.bangtuike4android.util;

public interface OnRefreshListener {
    void onRefresh();
}
