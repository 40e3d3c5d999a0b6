/*
 * Builds its content in code as a vertical LinearLayout holding two full-width TextViews, the
 * question above the answer. The question's click listener flips the answer between VISIBLE and
 * GONE. GONE, not INVISIBLE, is used so that a folded item takes no height. setQuestion and
 * setAnswer only set the text, so they can be called before or after the answer has been opened.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * One question and its answer. The answer starts folded; tapping the question shows or hides it.
 */
public class FAQListView extends LinearLayout {
    private final TextView mQuestion;
    private final TextView mAnswer;

    public FAQListView(Context context) {
        this(context, null);
    }

    public FAQListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12dp is converted to pixels for this screen's density, and the result is truncated to an
        // int.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        mQuestion = new TextView(context);
        // A plain number passed to setTextSize is taken as sp.
        mQuestion.setTextSize(15);
        mQuestion.setTextColor(Color.parseColor("#333333"));
        mQuestion.setPadding(padding, padding, padding, padding);
        mAnswer = new TextView(context);
        mAnswer.setTextSize(14);
        mAnswer.setTextColor(Color.parseColor("#666666"));
        // The answer has no top padding, so it sits directly under the question's bottom padding.
        mAnswer.setPadding(padding, 0, padding, padding);
        mAnswer.setVisibility(GONE);
        addView(mQuestion, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mAnswer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mQuestion.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The tap is passed to VdsAgent first, and the toggle below runs after that call.
                VdsAgent.onClick(this, v);
                mAnswer.setVisibility(mAnswer.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    public void setQuestion(String question) {
        mQuestion.setText(question);
    }

    public void setAnswer(String answer) {
        mAnswer.setText(answer);
    }
}
