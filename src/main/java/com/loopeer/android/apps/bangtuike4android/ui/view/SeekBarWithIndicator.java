/*
 * Compound control built from a SeekBar between minus and plus buttons, with an HTML label above
 * and one below. The label text comes from an OnProgressListener. Shown values are offset by 20
 * from the seek bar's progress: the listener receives progress + 20, and setDownText subtracts 20
 * before moving the thumb. The listener must be set before any progress change, because
 * onProgressChanged and setDownText call it directly.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.R;

public class SeekBarWithIndicator extends FrameLayout
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private int mMin;
    private int mMax;
    private boolean mShowReadCount;
    private TextView mMoveLayoutUp;
    private ImageView mSub;
    private SeekBar mSeekBar;
    private ImageView mAdd;
    private TextView mMoveLayoutDown;
    private OnProgressListener onProgressListener;

    public interface OnProgressListener {
        String changeUpText(int progress);

        String changeDownText(int progress);
    }

    public SeekBarWithIndicator(Context context) {
        this(context, null);
    }

    public SeekBarWithIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarWithIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated straight into this FrameLayout, so the findViewById calls below find the
        // layout's children.
        LayoutInflater.from(context).inflate(R.layout.seek_bar, this, true);

        mMoveLayoutUp = (TextView) findViewById(R.id.text_layout_up);
        mSub = (ImageView) findViewById(R.id.sub);
        mSeekBar = (SeekBar) findViewById(R.id.seekbar);
        mAdd = (ImageView) findViewById(R.id.add);
        mMoveLayoutDown = (TextView) findViewById(R.id.text_layout_down);

        initListener();
    }

    private void initListener() {
        mSeekBar.setOnSeekBarChangeListener(this);
        mSub.setOnClickListener(this);
        mAdd.setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Adds the offset of 20: progress 0 is shown as 20 and progress 30 as 50. Both labels are
        // rebuilt from HTML on every change, whether the user or code caused it.
        mMoveLayoutUp.setText(Html.fromHtml(onProgressListener.changeUpText(progress + 20)));
        mMoveLayoutDown.setText(Html.fromHtml(onProgressListener.changeDownText(progress + 20)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @Instrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        VdsAgent.onStopTrackingTouch(this, seekBar);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The buttons step the progress by 1. The SeekBar keeps the value within 0 to max, and
        // when the value changes, onProgressChanged refreshes both labels.
        switch (v.getId()) {
            case R.id.sub:
                mSeekBar.setProgress(mSeekBar.getProgress() - 1);
                break;
            case R.id.add:
                mSeekBar.setProgress(mSeekBar.getProgress() + 1);
                break;
        }
    }

    public void setDownTextVisalbe(boolean visalbe) {
        // INVISIBLE hides the lower label but keeps its space, so the layout does not shift.
        mMoveLayoutDown.setVisibility(visalbe ? View.VISIBLE : View.INVISIBLE);
    }

    public void setChangeListener(OnProgressListener listener) {
        this.onProgressListener = listener;
    }

    public void setSeekBarMin(int min) {
        this.mMin = min;
    }

    /**
     * Max is in seek bar units, so the largest value shown is max + 20; with max 80, the labels go
     * up to 100.
     */
    public void setSeekBarMax(int max) {
        this.mMax = max;
        mSeekBar.setMax(max);
    }

    public void setSeekBarPostion(int postion) {
        mSeekBar.setProgress(postion);
    }

    /**
     * Takes a shown value. For example, 50 moves the thumb to 30. The lower label is then set with
     * 50 directly, so it updates even when the thumb was already at 30 and no change callback
     * fires.
     */
    public void setDownText(int mProgress) {
        setSeekBarPostion(mProgress - 20);
        mMoveLayoutDown.setText(Html.fromHtml(onProgressListener.changeDownText(mProgress)));
    }
}
