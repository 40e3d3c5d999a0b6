package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The slider library's SliderLayout with start(), called once all slides are added.
 */
public class SliderLayout extends com.daimajia.slider.library.SliderLayout {

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts cycling through the slides.
     */
    public void start() {
        startAutoCycle();
    }
}
