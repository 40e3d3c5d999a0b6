/*
 * Two-label list row configured from SeparateListItem XML attributes. text1 is the left label with
 * an optional left drawable; text2 is the right label with an optional right drawable and a hint.
 * The enabled state controls text2's trailing drawable: disabling removes text2's compound
 * drawables, and enabling restores the XML image2 or a default right arrow. The constructor
 * applies the attributes in order, so the enable calls near its end override drawables set
 * earlier.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.R;

public class SeparateListItem extends FrameLayout {
    protected TextView mText1;

    protected TextView mText2;

    /**
     * Drawable restored on text2 when the view is enabled. When null, the default arrow is used
     * instead.
     */
    protected Drawable image2Drawable;

    public SeparateListItem(Context context) {
        this(context, null);
    }

    public SeparateListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeparateListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to this view, so the android.R.id.text1 and text2 lookups below resolve inside
        // the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.list_item_separate, this, true);

        mText1 = (TextView) findViewById(android.R.id.text1);
        mText2 = (TextView) findViewById(android.R.id.text2);

        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.SeparateListItem, defStyleAttr, 0);

        setText1(ta.getText(R.styleable.SeparateListItem_listItem_text1));
        setText2(ta.getText(R.styleable.SeparateListItem_listItem_text2));
        // -1 marks a missing appearance attribute, and in that case the layout's own text style is
        // kept.
        int apperance = ta.getResourceId(R.styleable.SeparateListItem_listItem_text1Appearance, -1);
        if (apperance != -1) {
            mText1.setTextAppearance(context, apperance);
        }
        int apperance2 = ta.getResourceId(R.styleable.SeparateListItem_listItem_text2Appearance, -1);
        if (apperance2 != -1) {
            mText2.setTextAppearance(context, apperance2);
        }
        setImageDrawable1(ta.getDrawable(R.styleable.SeparateListItem_listItem_image1));
        setImageDrawable2(ta.getDrawable(R.styleable.SeparateListItem_listItem_image2));
        // Must be assigned before setEnabled runs below, so that enabling restores the XML
        // drawable instead of the default arrow.
        image2Drawable = ta.getDrawable(R.styleable.SeparateListItem_listItem_image2);
        // Fallback padding for both drawable paddings when the XML does not give one.
        int defaultDrawablePadding = context.getResources().getDimensionPixelOffset(R.dimen.default_padding);
        setDrawablePadding1(ta.getDimensionPixelOffset(R.styleable.SeparateListItem_listitem_drawable_padding1, defaultDrawablePadding));
        setDrawablePadding2(ta.getDimensionPixelOffset(R.styleable.SeparateListItem_listitem_drawable_padding2, defaultDrawablePadding));
        // With the default true this puts image2, or the arrow, on text2. With false it removes
        // text2's drawables.
        this.setEnabled(ta.getBoolean(R.styleable.SeparateListItem_listItem_enable, true));
        setText2Hint(ta.getString(R.styleable.SeparateListItem_listItem_hint));
        // When listItem_enable_double is absent it falls back to listItem_enable, so setting only
        // listItem_enable applies to both labels.
        setDoubleEnable(ta.getBoolean(R.styleable.SeparateListItem_listItem_enable_double, ta.getBoolean(R.styleable.SeparateListItem_listItem_enable, true)));
        // Runs after the enable calls, so text2Gone true removes the drawable they just restored.
        setImageDrawable2Gone(ta.getBoolean(R.styleable.SeparateListItem_listItem_text2Gone, false));
        ta.recycle();
    }

    /**
     * Enables or disables both labels and this view. setEnabled then enables text2 again and swaps
     * its drawable.
     */
    public void setDoubleEnable(boolean enable) {
        mText1.setEnabled(enable);
        mText2.setEnabled(enable);
        this.setEnabled(enable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mText2.setEnabled(enabled);
        if (!enabled) {
            // !enabled is true in this branch, so text2's compound drawables are cleared.
            setImageDrawable2Gone(!enabled);
        } else {
            if (image2Drawable == null) {
                setImageResource2(R.drawable.ic_arrow_right);
            } else {
                setImageDrawable2(image2Drawable);
            }
        }
    }

    /**
     * Changes only this view's flag, leaving text2's enabled state and its drawable as they are.
     */
    public void setEnableWithoutDrawableChanged(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * false is a no-op; this method can only clear the drawables.
     */
    private void setImageDrawable2Gone(boolean gone) {
        if (gone) {
            mText2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private void setColor1(int color) {
        mText1.setTextColor(color);
    }

    public TextView getText1() {
        return mText1;
    }

    public TextView getText2() {
        return mText2;
    }

    public void setText1(CharSequence text1) {
        mText1.setText(text1);
    }

    public void setText2(CharSequence text2) {
        mText2.setText(text2);
    }

    public void setText2(int resId) {
        mText2.setText(getResources().getString(resId));
    }

    /**
     * A null drawable is ignored and the current one kept. A non-null one replaces all four of
     * text1's compound drawables, leaving only the left one set.
     */
    public void setImageDrawable1(Drawable image1) {
        if (image1 != null) {
            mText1.setCompoundDrawablesWithIntrinsicBounds(image1, null, null, null);
        }
    }

    public void setImageResource1(int res1) {
        setImageDrawable1(ResourcesCompat.getDrawable(getContext().getResources(), res1, getContext().getTheme()));
    }

    /**
     * A null drawable is ignored. Otherwise the drawable becomes text2's right drawable and the
     * other three sides are cleared.
     */
    public void setImageDrawable2(Drawable image2) {
        if (image2 != null) {
            mText2.setCompoundDrawablesWithIntrinsicBounds(null, null, image2, null);
            mText2.setCompoundDrawablesWithIntrinsicBounds(null, null, image2, null);
        }
    }

    public void setImageResource2(int res2) {
        setImageDrawable2(ResourcesCompat.getDrawable(getContext().getResources(), res2, getContext().getTheme()));
    }

    public void setText2Hint(String strRes) {
        mText2.setHint(strRes);
    }

    public void setText2Hint(int strRes) {
        setText2Hint(getResources().getString(strRes));
    }

    /**
     * Returns null when text2 has no hint, rather than an empty string.
     */
    public String getText2Hint() {
        CharSequence hint = mText2.getHint();
        return hint == null ? null : hint.toString();
    }

    public void setDrawablePadding1(int padding1) {
        mText1.setCompoundDrawablePadding(padding1);
    }

    public void setDrawablePadding2(int padding2) {
        mText2.setCompoundDrawablePadding(padding2);
    }
}
