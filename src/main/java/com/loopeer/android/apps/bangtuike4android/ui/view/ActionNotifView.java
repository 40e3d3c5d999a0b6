/*
 * Frame widget holding a main icon and a secondary notification icon, both inflated from a shared
 * indicator layout. Initialization reads two drawables and a hide flag from XML attributes,
 * resolved against the given default style. It applies them through the public setters, which
 * callers can also use later. The getters expose the two ImageViews directly.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.loopeer.android.apps.bangtuike4android.R;

public class ActionNotifView extends FrameLayout {

    private ImageView mIcon1;
    private ImageView mIcon2;

    public ActionNotifView(Context context) {
        this(context, null);
    }

    public ActionNotifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionNotifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.tab_indicator_2, this, true);

        mIcon1 = (ImageView) contentView.findViewById(android.R.id.icon1);
        mIcon2 = (ImageView) contentView.findViewById(android.R.id.icon2);

        // Attributes resolve against defStyle, so a theme attribute passed to the three-argument
        // constructor can supply the values.
        final TypedArray tabIndicatorView = context.obtainStyledAttributes(attrs, R.styleable.ActionNotifView, defStyle, 0);
        final Drawable avatar = tabIndicatorView.getDrawable(R.styleable.ActionNotifView_notifView_icon);
        final Drawable notificationIcon = tabIndicatorView.getDrawable(R.styleable.ActionNotifView_notifView_notifIcon);
        // Defaults to false, so the notification icon is shown unless the attribute says
        // otherwise.
        final boolean iconGone = tabIndicatorView.getBoolean(R.styleable.ActionNotifView_notifView_notifIconGone, false);

        setIcon1(avatar);
        setIcon2(notificationIcon);
        setIconGone(iconGone);

        // Recycled only after every read has been applied, since all the values come from this
        // array.
        tabIndicatorView.recycle();
    }

    public void setIcon1(Drawable d) {
        mIcon1.setImageDrawable(d);
    }

    public void setIcon2(Drawable d) {
        mIcon2.setImageDrawable(d);
    }

    public ImageView getIcon1() {
        return mIcon1;
    }

    public ImageView getIcon2() {
        return mIcon2;
    }

    /**
     * True hides the notification icon with GONE, so it takes no space; false makes it visible.
     */
    public void setIconGone(boolean isNotify) {
        mIcon2.setVisibility(isNotify ? GONE : VISIBLE);
    }
}
