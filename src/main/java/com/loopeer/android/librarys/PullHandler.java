/*
 * Lets the owner decide, per content view, whether pulling down or up may begin.
 */
package com.loopeer.android.librarys;

import android.view.View;

public interface PullHandler {
    boolean checkCanDoPullDown(View content);
    boolean checkCanDoPullUp(View content);
}
