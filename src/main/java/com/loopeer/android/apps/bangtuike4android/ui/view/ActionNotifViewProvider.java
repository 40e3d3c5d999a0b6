/*
 * Action provider that builds a menu action view with a message icon and a notification flag,
 * reusing the indicator layout. The references to both icons come from the most recent
 * onCreateActionView, so the setters and getters work only after that call has run.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.loopeer.android.apps.bangtuike4android.R;

public class ActionNotifViewProvider extends ActionProvider {
    Context mContext;
    private ImageView mIcon1;
    private ImageView mIcon2;

    public ActionNotifViewProvider(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateActionView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent; the returned view is attached by whoever hosts the action
        // view.
        View contentView = inflater.inflate(R.layout.tab_indicator_2, null);
        mIcon1 = (ImageView) contentView.findViewById(android.R.id.icon1);
        mIcon2 = (ImageView) contentView.findViewById(android.R.id.icon2);

        // Fixed icons are applied on every creation, and the flag starts visible.
        setIcon1(R.drawable.ic_message);
        setIcon2(R.drawable.notif_flag);
        setIconGone(false);

        return contentView;
    }

    public void setIcon1(@DrawableRes int resource) {
        mIcon1.setImageResource(resource);
    }

    public void setIcon2(@DrawableRes int resource) {
        mIcon2.setImageResource(resource);
    }

    public ImageView getIcon1() {
        return mIcon1;
    }

    public ImageView getIcon2() {
        return mIcon2;
    }

    /**
     * Here true shows the flag and false removes it with GONE, the reverse sense of
     * ActionNotifView.setIconGone.
     */
    public void setIconGone(boolean isNotify) {
        mIcon2.setVisibility(isNotify ? View.VISIBLE : View.GONE);
    }

}
