/*
 * Callbacks for a pull header or footer, each given close durations and last-update text.
 */
package com.loopeer.android.librarys;

public interface HeaderFooterImpl {
    void onCanStartSwitch(int durationToClose, int durationToCloseHeader, CharSequence lastUpdateTime);
    void onMoveStart(int durationToClose, int durationToCloseHeader, CharSequence lastUpdateTime);
}
