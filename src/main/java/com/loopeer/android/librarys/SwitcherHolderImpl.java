/*
 * Page navigation a switcher calls to step back or forward and test its bounds.
 */
package com.loopeer.android.librarys;

public interface SwitcherHolderImpl {
    void onPrePage();
    void onNextPage();
    boolean isFirstPage();
    boolean isLastPage();
}
