package com.loopeer.android.apps.bangtuike4android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text and colour the list rows change as they bind.
 */
public class ColorChangeTextView extends TextView {

    public ColorChangeTextView(Context context) {
        super(context);
    }

    public ColorChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorChangeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
