/*
 * Screens extending this class show the blurred image held in BlurImageStore as the background of
 * the view returned by getBlurLayout. They cross-fade to it when the layout is set and again
 * whenever the app's blur-image observable notifies them. On destroy the activity stops observing
 * and empties the store.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity.base;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;

import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.util.BlurImageStore;

import java.util.Observable;
import java.util.Observer;

public abstract class BlurImageActivity extends BangTuiKeBaseActivity implements Observer {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerObserver();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Runs after the layout is set because getBlurLayout needs the inflated views.
        updateBg();
    }

    private void registerObserver() {
        BangTuiKeApp.getInstance().getBlurImageObservable().addObserver(this);
    }

    private void unRegisterObserver() {
        BangTuiKeApp.getInstance().getBlurImageObservable().deleteObserver(this);
        // Emptying the store means later screens do not pick up this blurred image.
        BlurImageStore.getInstance().setDrawable(null);
    }

    private void updateBg() {
        Drawable drawable = BlurImageStore.getInstance().getDrawable();
        if (drawable != null) {
            // Cross-fades over 400 ms from the layout's current background to the stored image.
            // When the store holds no drawable, the background stays as it is.
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{getBlurLayout().getBackground(), drawable});
            getBlurLayout().setBackgroundDrawable(td);
            td.startTransition(400);
        }
    }

    public abstract View getBlurLayout();

    @Override
    public void update(Observable observable, Object data) {
        updateBg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterObserver();
    }
}
