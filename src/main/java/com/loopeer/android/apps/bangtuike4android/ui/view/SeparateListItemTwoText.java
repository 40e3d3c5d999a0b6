/*
 * Builds a two-text list row from an inflated layout and applies the SeparateListItem attributes
 * once in the constructor. These set the texts, optional text appearances, a left image on the
 * first text and a right image on the second, the drawable paddings, and whether the second text
 * is limited to one line. After construction the same settings can be changed through the public
 * setters, and both text views are exposed for direct changes.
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

public class SeparateListItemTwoText extends FrameLayout {

    protected TextView mText1;

    protected TextView mText2;
    /**
     * Fallback used when the listItem_text2SingleLine attribute is not given, so the second text
     * stays on one line unless the XML says otherwise.
     */
    protected boolean defSingleLine = true;

    public SeparateListItemTwoText(Context context) {
        this(context, null);
    }

    public SeparateListItemTwoText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeparateListItemTwoText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view, so the two text views can be found directly on it.
        LayoutInflater.from(context).inflate(R.layout.list_item_separate_two_text_test, this, true);
        mText1 = findViewById(android.R.id.text1);
        mText2 = findViewById(android.R.id.text2);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SeparateListItem, defStyleAttr, 0);


        CharSequence textString1 = typedArray.getText(
                R.styleable.SeparateListItem_listItem_text1);
        CharSequence textString2 = typedArray.getText(
                R.styleable.SeparateListItem_listItem_text2);
        setText1(textString1);
        setText2(textString2);

        // -1 is the fallback when no appearance is given, so the layout's own text style is kept.
        int appearance1 = typedArray.getResourceId(
                R.styleable.SeparateListItem_listItem_text1Appearance, -1);
        if (appearance1 != -1) {
            mText1.setTextAppearance(context, appearance1);
        }

        int appearance2 = typedArray.getResourceId(
                R.styleable.SeparateListItem_listItem_text2Appearance, -1);
        if (appearance2 != -1) {
            mText2.setTextAppearance(context, appearance2);
        }

        Drawable image1Res = typedArray.getDrawable(R.styleable.SeparateListItem_listItem_image1);
        Drawable image2Res = typedArray.getDrawable(R.styleable.SeparateListItem_listItem_image2);
        setImageDrawable1(image1Res);
        setImageDrawable2(image2Res);

        // Both paddings use default_padding when the XML gives none.
        int defaultPadding = context.getResources().getDimensionPixelOffset(R.dimen.default_padding);
        int padding1 = typedArray.getDimensionPixelOffset(
                R.styleable.SeparateListItem_listitem_drawable_padding1, defaultPadding);
        int padding2 = typedArray.getDimensionPixelOffset(
                R.styleable.SeparateListItem_listitem_drawable_padding2, defaultPadding);
        setDrawablePadding1(padding1);
        setDrawablePadding2(padding2);

        setText2SingleLine(typedArray.getBoolean(
                R.styleable.SeparateListItem_listItem_text2SingleLine, defSingleLine));

        // Recycled only after the last attribute read, since the array must not be read
        // afterwards.
        typedArray.recycle();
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

    /**
     * Sets the drawable on the left of the first text and clears its other compound drawables; a
     * null drawable leaves the current ones in place.
     */
    public void setImageDrawable1(Drawable drawable1) {
        if (drawable1 != null) {
            mText1.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
        }
    }

    /**
     * Loads the resource with the current theme, so themed attributes inside the drawable resolve.
     */
    public void setImageResource1(int res1) {
        setImageDrawable1(ResourcesCompat.getDrawable(getContext().getResources(), res1, getContext().getTheme()));
    }

    /**
     * Puts the drawable on the right of the second text, with the same null rule as the first
     * image.
     */
    public void setImageDrawable2(Drawable drawable2) {
        if (drawable2 != null) {
            mText2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
        }
    }

    public void setImageResource2(int res2) {
        setImageDrawable2(ResourcesCompat.getDrawable(getContext().getResources(), res2, getContext().getTheme()));
    }

    public void setDrawablePadding1(int padding) {
        mText1.setCompoundDrawablePadding(padding);
    }

    public void setDrawablePadding2(int padding) {
        mText2.setCompoundDrawablePadding(padding);
    }

    /**
     * true keeps the second text on one line; false lets it wrap.
     */
    public void setText2SingleLine(boolean singleLine){
        mText2.setSingleLine(singleLine);
    }

}
