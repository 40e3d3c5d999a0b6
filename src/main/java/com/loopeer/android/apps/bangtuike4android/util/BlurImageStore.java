/*
 * Lazily created, process-wide holder for one Drawable. BlurImageObservable writes it after
 * blurring, and that class's observers read it.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.graphics.drawable.Drawable;

public class BlurImageStore {
    private Drawable mDrawable;
    private static BlurImageStore sImageStore;

    private BlurImageStore() {

    }

    /**
     * Creates the instance on the first call and returns the same one after that.
     */
    public static BlurImageStore getInstance() {
        if (sImageStore == null) {
            sImageStore = new BlurImageStore();
        }
        return sImageStore;
    }

    public void setDrawable(Drawable noBlurDrawable) {
        mDrawable = noBlurDrawable;
    }

    /**
     * Returns null until setDrawable has been called.
     */
    public Drawable getDrawable() {
        return mDrawable;
    }
}
