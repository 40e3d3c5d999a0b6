/*
 * Shows a titled row with two tag views, the second of which sits in a container that can fold to
 * one line of tags or unfold to show every line. setmMultiTag2Data fills those tags and measures
 * the one-line and full heights from the tag view's line height and line count. It also folds the
 * container and shows the arrow only when there is more than one line. Tapping the arrow then
 * toggles isExpand, animates the container height between the two values and rotates the arrow by
 * 180 degrees. Both heights stay 0 until setmMultiTag2Data has been called.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.librarys.multitagview.MultiTagView;

import java.util.ArrayList;

public class SeparateTopicListItem extends FrameLayout {

    protected TextView mText1;

    protected MultiTagView mMultiTag1;

    protected MultiTagView mMultiTag2;

    protected Drawable image2Drawable;

    protected ImageView mArrow;
    protected LinearLayout contentView;
    /**
     * True while the tag container is unfolded; reset to false each time new suggestion tags are
     * set.
     */
    protected boolean isExpand;
    /**
     * Container height in pixels with every tag line shown, including this view's top and bottom
     * padding.
     */
    private int realHeight;
    /**
     * Container height in pixels with one tag line shown, including the same padding.
     */
    private int startValue;

    public SeparateTopicListItem(Context context) {
        this(context, null);
    }

    public SeparateTopicListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeparateTopicListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.list_item_separate_topic, this, true);
        mText1 = findViewById(android.R.id.text1);
        mMultiTag1 = findViewById(R.id.tag_view_add);
        mMultiTag2 = findViewById(R.id.tag_view_suggestion);
        mArrow = findViewById(R.id.arrow);
        contentView=findViewById(R.id.container);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SeparateListItem, defStyleAttr, 0);


        CharSequence textString1 = typedArray.getText(
                R.styleable.SeparateListItem_listItem_text1);
        setText1(textString1);


        int appearance1 = typedArray.getResourceId(
                R.styleable.SeparateListItem_listItem_text1Appearance, -1);
        if (appearance1 != -1) {
            mText1.setTextAppearance(context, appearance1);
        }


        Drawable image1Res = typedArray.getDrawable(R.styleable.SeparateListItem_listItem_image1);
        setImageDrawable1(image1Res);


        int defaultPadding = context.getResources().getDimensionPixelOffset(R.dimen.default_padding);
        int padding1 = typedArray.getDimensionPixelOffset(
                R.styleable.SeparateListItem_listitem_drawable_padding1, defaultPadding);
        setDrawablePadding1(padding1);

        // setDoubleEnable below calls setEnabled again, so its attribute, which defaults to true,
        // sets the final state.
        setEnabled(typedArray.getBoolean(R.styleable.SeparateListItem_listItem_enable, true));

        setDoubleEnable(typedArray.getBoolean(R.styleable.SeparateListItem_listItem_enable_double, true));

        typedArray.recycle();
        // The arrow listener is bound last, after every view has been found.
        bindListener();
    }

    private void bindListener() {
        mArrow.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Passes the click to the VdsAgent hook before the row handles it.
                VdsAgent.onClick(this, v);
                isExpand=!isExpand;
                // Stops any height animation still running so that two animations never change the
                // height at once; the new one starts from the folded or full height, not from
                // where the old one stopped.
                contentView.clearAnimation();
                final int duration=350;
                Animation anim;

                if (isExpand) {
                      // Example: padding of 10 + 10 and a line height of 40 with 3 lines give
                      // startValue 60 and realHeight 140, so delta is 80 and the height grows from
                      // 60 to 140.
                      final int deltaValue = realHeight - startValue;

                    RotateAnimation arrowAnimation=new RotateAnimation(
                                0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

                        arrowAnimation.setDuration(duration);
                        // Keeps the arrow turned after the animation ends, so it points the other
                        // way while expanded.
                        arrowAnimation.setFillAfter(true);
                        mArrow.startAnimation(arrowAnimation);

                    anim = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // Sets the height on each animation frame, and requestLayout makes the
                            // new height take effect.
                            contentView.getLayoutParams().height = (int) (startValue+(deltaValue*interpolatedTime));
                            contentView.requestLayout();
                            invalidate();
                        }

                        ;
                    };
                } else {
                    final int deltaValue = realHeight - startValue;


                    RotateAnimation arrowAnimation=new RotateAnimation(
                                180f, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

                        arrowAnimation.setDuration(duration);
                        arrowAnimation.setFillAfter(true);
                        mArrow.startAnimation(arrowAnimation);

                    anim = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // Runs the same range backwards: with the numbers above, the height
                            // shrinks from 140 at time 0 to 60 at time 1.
                            contentView.getLayoutParams().height = (int) (realHeight-(deltaValue*interpolatedTime));
                            contentView.requestLayout();
                            invalidate();
                        }


                        ;
                    };

                }
                anim.setDuration(duration);
                contentView.startAnimation(anim);
            }
        });
    }


    public void setDoubleEnable(boolean state) {
        mText1.setEnabled(state);
        setEnabled(state);
    }

    @Override
    public void setEnabled(boolean on) {
        super.setEnabled(on);
    }

    public TextView getText1() {
        return mText1;
    }

    public MultiTagView getMultiTag1() {
        return mMultiTag1;
    }

    public MultiTagView getMultiTag2() {
        return mMultiTag2;
    }

    public ImageView getArrow() {
        return mArrow;
    }

    /**
     * Replaces the suggestion tags and resets the fold state: the container collapses at once with
     * no animation, and clearing the arrow's animation drops its kept rotation.
     */
    public void setmMultiTag2Data(ArrayList<String> strings) {
        mMultiTag2.updateTags(strings);
        isExpand=false;
        contentView.clearAnimation();
        mArrow.clearAnimation();

        // Uses this view's own padding plus the tag view's single-line height; the full height
        // multiplies that line height by the line count.
        startValue= getPaddingTop()+getPaddingBottom()+mMultiTag2.getTextContainerHeight();
        realHeight=getPaddingBottom()+getPaddingTop()+(mMultiTag2.getTextContainerHeight()*mMultiTag2.getCountLine());
        // With no lines the container is hidden. Otherwise it is folded to one line, and the arrow
        // shows only when there are more lines to unfold.
        if (mMultiTag2.getCountLine()<1){
            contentView.setVisibility(GONE);
        }else{
            contentView.setVisibility(VISIBLE);
            contentView.getLayoutParams().height=startValue;
            mArrow.setVisibility(mMultiTag2.getCountLine()>1?VISIBLE:GONE);


        }




    }

    public void setmMultiTag1Data(ArrayList<String> strings) {
        mMultiTag1.updateTags(strings);

    }


    public void setText1(CharSequence text1) {
        mText1.setText(text1);
    }

    public void setImageDrawable1(Drawable drawable1) {
        if (drawable1 != null) {
            mText1.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
        }
    }

    public void setDrawablePadding1(int padding) {
        mText1.setCompoundDrawablePadding(padding);
    }

}
