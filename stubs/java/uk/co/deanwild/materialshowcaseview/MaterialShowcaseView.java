// Stand-in for MaterialShowcaseView in the API of the fork the app uses (setTopImage, setBottomImage);
// the library is not served. An overlay over the activity: the mask colour everywhere but a rectangle
// (with the shape padding) around the target, and next to the target the top image, the bottom image
// and the content text, below the target when it lies in the upper half of the screen, else above.
// A touch dismisses it when setDismissOnTouch(true). With singleUse(key) it shows only once: the key is
// kept in SharedPreferences when it is dismissed.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The hole is always a padded rectangle, whereas the library defaults to a circle and needs
 * withRectangleShape for this shape. The overlay also appears and disappears at once, without the
 * library's fade in and fade out.
 */
public class MaterialShowcaseView extends FrameLayout {

    private static final String PREFS = "material_showcaseview_prefs";

    private final Activity mActivity;
    private final LinearLayout mContent;
    private final TextView mText;
    private final ImageView mTopImage;
    private final ImageView mBottomImage;
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final Rect mTargetRect = new Rect();
    private View mTarget;
    private int mShapePadding;
    private boolean mDismissOnTouch;
    private String mSingleUseKey;

    MaterialShowcaseView(Activity activity) {
        super(activity);
        mActivity = activity;
        setWillNotDraw(false);
        mMaskPaint.setColor(Color.parseColor("#CC000000"));
        mContent = new LinearLayout(activity);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setGravity(Gravity.CENTER_HORIZONTAL);
        mTopImage = new ImageView(activity);
        mBottomImage = new ImageView(activity);
        mText = new TextView(activity);
        mText.setTextColor(Color.WHITE);
        mText.setTextSize(16);
        mText.setGravity(Gravity.CENTER);
        mContent.addView(mTopImage);
        mContent.addView(mBottomImage);
        mContent.addView(mText);
        addView(mContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationInWindow(own);
        mTarget.getLocationInWindow(target);
        mTargetRect.set(target[0] - own[0] - mShapePadding, target[1] - own[1] - mShapePadding,
                target[0] - own[0] + mTarget.getWidth() + mShapePadding,
                target[1] - own[1] + mTarget.getHeight() + mShapePadding);
        int x = mTargetRect.centerX() - mContent.getWidth() / 2;
        mContent.setTranslationX(Math.max(0, Math.min(x, getWidth() - mContent.getWidth())));
        mContent.setTranslationY(mTargetRect.centerY() < getHeight() / 2
                ? mTargetRect.bottom : mTargetRect.top - mContent.getHeight());
        mMaskPath.reset();
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mMaskPath.addRect(mTargetRect.left, mTargetRect.top, mTargetRect.right, mTargetRect.bottom, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mMaskPath, mMaskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDismissOnTouch && event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        return true;
    }

    private void dismiss() {
        if (mSingleUseKey != null) {
            prefs(mActivity).edit().putBoolean(mSingleUseKey, true).commit();
        }
        ((ViewGroup) getParent()).removeView(this);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static class Builder {

        private final MaterialShowcaseView mView;

        public Builder(Activity activity) {
            mView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            mView.mTarget = target;
            return this;
        }

        public Builder setShapePadding(int padding) {
            mView.mShapePadding = padding;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mView.mText.setText(text);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            mView.mDismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setTopImage(int resId) {
            mView.mTopImage.setImageResource(resId);
            return this;
        }

        public Builder setBottomImage(int resId) {
            mView.mBottomImage.setImageResource(resId);
            return this;
        }

        public Builder setMaskColour(int colour) {
            mView.mMaskPaint.setColor(colour);
            return this;
        }

        /** The only shape the app uses. */
        public Builder withRectangleShape() {
            // Does nothing here, because the hole is a rectangle whether or not this is called.
            return this;
        }

        public Builder singleUse(String key) {
            mView.mSingleUseKey = key;
            return this;
        }

        /** Adds the overlay over the activity, unless its single-use key was used up. */
        public MaterialShowcaseView show() {
            if (mView.mSingleUseKey == null || !prefs(mView.mActivity).getBoolean(mView.mSingleUseKey, false)) {
                ((ViewGroup) mView.mActivity.getWindow().getDecorView()).addView(mView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return mView;
        }
    }
}
