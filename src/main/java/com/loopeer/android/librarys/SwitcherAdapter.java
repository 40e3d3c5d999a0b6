/*
 * Abstract page source: subclasses give the page count and fill a container for a position and
 * type.
 */
package com.loopeer.android.librarys;

import android.view.ViewGroup;

public abstract class SwitcherAdapter {
    private SwitcherHolderImpl switcherHolder;
    public abstract void replaceItem(ViewGroup container, int position, int type);
    public abstract int getCount();
    /**
     * Stores the holder that getSwitcherHolder returns; it stays null until set.
     */
    public void setOnPageChangeListener(SwitcherHolderImpl listener){
        switcherHolder = listener;
    }
    public SwitcherHolderImpl getSwitcherHolder(){
        return switcherHolder;
    }
}
