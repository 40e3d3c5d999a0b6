/*
 * Builds a list row from an inflated layout with two text views and a numeric badge, set up once
 * in the constructor from the SeparateListItem styleable attributes and afterwards through
 * setters. The right-side drawable of the second text also marks the enabled state: setEnabled
 * strips it when disabled and puts back either the styled image2 drawable or a default right arrow
 * when enabled. The badge appears only for positive counts. The constructor must read
 * image2Drawable before setEnabled runs, so that enabling restores the styled image instead of the
 * default arrow.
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

public class SeparateListItemShowNumber extends FrameLayout {

    protected TextView mText1;

    protected TextView mText2;

    protected TextView mTextNotif;

    protected Drawable image2Drawable;

    public SeparateListItemShowNumber(Context context) {
        this(context, null);
    }

    public SeparateListItemShowNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeparateListItemShowNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this view as parent, so the text views below can be found
        // directly on this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.list_item_separate_notif, this, true);
        mText1 = findViewById(android.R.id.text1);
        mText2 = findViewById(android.R.id.text2);
        mTextNotif = findViewById(R.id.text_notif);
        // The TypedArray is recycled at the end of the constructor, and every attribute read
        // happens before that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SeparateListItem, defStyleAttr, 0);


        CharSequence textString1 = typedArray.getText(
                R.styleable.SeparateListItem_listItem_text1);
        CharSequence textString2 = typedArray.getText(
                R.styleable.SeparateListItem_listItem_text2);
        setText1(textString1);
        setText2(textString2);
        // With the default false this call does nothing, because setImageDrawable2Gone only acts
        // on true.
        boolean textString2Gone = typedArray.getBoolean(R.styleable.SeparateListItem_listItem_text2Gone,false);
        setImageDrawable2Gone(textString2Gone);


        // getResourceId returns the -1 default when the attribute is absent, so the text view
        // keeps its current appearance.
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

        // Kept so that setEnabled(true) can restore this drawable after a disabled state cleared
        // it; null means the default arrow is used instead.
        image2Drawable = typedArray.getDrawable(R.styleable.SeparateListItem_listItem_image2);


        // Both paddings fall back to the default_padding dimension when the XML does not set them.
        int defaultPadding = context.getResources().getDimensionPixelOffset(R.dimen.default_padding);
        int padding1 = typedArray.getDimensionPixelOffset(
                R.styleable.SeparateListItem_listitem_drawable_padding1, defaultPadding);
        int padding2 = typedArray.getDimensionPixelOffset(
                R.styleable.SeparateListItem_listitem_drawable_padding2, defaultPadding);
        setDrawablePadding1(padding1);
        setDrawablePadding2(padding2);

        setEnabled(typedArray.getBoolean(R.styleable.SeparateListItem_listItem_enable, true));
        String hint = typedArray.getString(R.styleable.SeparateListItem_listItem_hint);
        setText2Hint(hint);

        // This call also runs setEnabled, so listItem_enable_double, which defaults to true,
        // decides the final enabled state after the listItem_enable value applied above.
        setDoubleEnable(typedArray.getBoolean(R.styleable.SeparateListItem_listItem_enable_double, true));
        typedArray.recycle();
    }

    /**
     * Enables or disables both text views and then the row itself, which in turn updates the arrow
     * drawable of the second text.
     */
    public void setDoubleEnable(boolean state) {
        mText1.setEnabled(state);
        mText2.setEnabled(state);
        setEnabled(state);
    }

    @Override
    public void setEnabled(boolean on) {
        super.setEnabled(on);
        mText2.setEnabled(on);
        // Disabling removes all compound drawables of the second text; enabling sets the styled
        // image if there is one, else ic_arrow_right.
        if (!on){
            setImageDrawable2Gone(!on);
        }else {
            if (image2Drawable==null){
                setImageResource2(R.drawable.ic_arrow_right);
            }else {
                setImageDrawable2(image2Drawable);
            }
        }
    }

    /**
     * Changes only the view's own enabled flag and leaves both text views and the second text's
     * drawable untouched.
     */
    public void setEnableWithoutDrawableChanged(boolean on) {
        super.setEnabled(on);
    }


    /**
     * Only true has an effect: it clears every compound drawable of the second text, not just the
     * right one. false leaves the drawables as they are.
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

    public void setText2(int stringRes) {
        mText2.setText(getResources().getString(stringRes));
    }

    /**
     * Shows the count as text when it is above zero, e.g. 3 shows "3"; zero or a negative number
     * hides the badge with GONE, so it takes no space.
     */
    public void setTextNotif(int number) {
        if (number > 0) {
            mTextNotif.setVisibility(VISIBLE);
            mTextNotif.setText(String.valueOf(number));
        } else {
            mTextNotif.setVisibility(GONE);
        }
    }

    /**
     * A null drawable is ignored rather than clearing an existing one.
     */
    public void setImageDrawable1(Drawable drawable1) {
        if (drawable1 != null) {
            mText1.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
        }
    }

    public void setImageResource1(int res1) {
        setImageDrawable1(ResourcesCompat.getDrawable(getContext().getResources(), res1, getContext().getTheme()));
    }

    /**
     * Puts the drawable on the right of the second text and replaces its other compound drawables;
     * null is ignored.
     */
    public void setImageDrawable2(Drawable drawable2) {
        if (drawable2 != null) {
            mText2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
            mText2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
        }
    }

    public void setImageResource2(int res2) {
        setImageDrawable2(ResourcesCompat.getDrawable(getContext().getResources(), res2, getContext().getTheme()));
    }

    public void setText2Hint(String stringRes) {
        mText2.setHint(stringRes);
    }

    public void setText2Hint(int stringRes) {
        setText2Hint(getResources().getString(stringRes));
    }

    /**
     * Returns null when no hint is set, else the hint's plain string form.
     */
    public String getText2Hint() {
        CharSequence hint = mText2.getHint();
        return hint == null ? null : hint.toString();
    }


    public void setDrawablePadding1(int padding) {
        mText1.setCompoundDrawablePadding(padding);
    }

    public void setDrawablePadding2(int padding) {
        mText2.setCompoundDrawablePadding(padding);
    }

}
