package com.loopeer.android.apps.bangtuike4android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * A settings row: its text (android:text) with a check box at the end. A tap does not toggle it;
 * the owner sets the state with setOptionChecked.
 */
public class OptionItem extends CheckedTextView {

    public OptionItem(Context context) {
        this(context, null);
    }

    public OptionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorMultiple});
        setCheckMarkDrawable(a.getDrawable(0));
        a.recycle();
    }

    public void setOptionChecked(boolean checked) {
        setChecked(checked);
    }
}
