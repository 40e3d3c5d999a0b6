// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A ImageView that draws the android:foreground drawable (a selector or ripple) over its content;
 * the platform View reads and draws that attribute itself from API 23 on.
 */
public class ForegroundImageView extends ImageView {

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
