package com.loopeer.android.apps.bangtuike4android.start;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host glue: Robolectric's own TabHost shadow adds each tab indicator to the TabHost instead of its
 * TabWidget and gives it no click handling, so the tab bar neither shows nor answers taps. These
 * shadows implement nothing, so TabHost and its TabSpec run their real code.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }
}
