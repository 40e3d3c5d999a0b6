/*
 * Captures a view as a bitmap on the calling thread and blurs it on a background thread. It then
 * stores the result in the BlurImageStore singleton and notifies observers, which read the
 * drawable from that store. Observers should therefore read BlurImageStore only after they are
 * notified.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import java.util.Observable;

public class BlurImageObservable extends Observable {

    /**
     * The screenshot is taken when execute is called, so updateBg runs the capture on the caller's
     * thread. Only the blur runs off that thread.
     */
    public void updateBg(View view) {
        new AsyncTask<Bitmap, Void, Drawable>() {
            @Override
            protected Drawable doInBackground(Bitmap... params) {
                Bitmap bitmap = ImageUtils.fastBlur(params[0], 0.1f, 10);
                Drawable drawable = new BitmapDrawable(bitmap);
                return drawable;
            }

            @Override
            protected void onPostExecute(Drawable drawable) {
                super.onPostExecute(drawable);
                BlurImageStore.getInstance().setDrawable(drawable);
                // Observable.notifyObservers does nothing unless setChanged has been called first.
                setChanged();
                notifyObservers();
            }
        }.execute(getBitmapBg(view));
    }

    private Bitmap getBitmapBg(View view) {
        Bitmap screenshot;
        try {
            view.setDrawingCacheEnabled(true);
            screenshot = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(screenshot);
            canvas.translate(-view.getScrollX(), -view.getScrollY());
            view.draw(canvas);
        }
        return screenshot;
    }
}
