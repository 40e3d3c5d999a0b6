/*
 * A horizontal row holding a single-line EditText, hidden at first, and a text button; mExpanded
 * records which state the row is in and decides what a button tap does. In the code shown, only
 * toggle changes mExpanded, shows or hides the field and moves the soft keyboard, and it reports
 * each change to the toggle listener. Every edit to the text is forwarded to the query listener,
 * and submit sends the whole text and then hides the keyboard. Both listeners are optional and are
 * skipped while null.
 */
package com.loopeer.android.apps.bangtuike4android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.ui.listener.TextWatcherAfterChanged;

/**
 * A search button that expands into a query field. Tapping the button expands the box, or submits
 * the query once expanded; the keyboard's search key submits too.
 */
public class SearchView extends LinearLayout {
    private final EditText mQuery;
    /**
     * False until toggle(true) runs, so the first button tap expands rather than submits.
     */
    private boolean mExpanded;
    private OnToggleListener mOnToggleListener;
    private OnQueryTextListener mOnQueryTextListener;

    public interface OnToggleListener {
        void onToggle(boolean expanded);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mQuery = new EditText(context);
        mQuery.setSingleLine(true);
        // With the weight of 1 given in addView, the field also takes any spare width in the row
        // beyond this minimum.
        mQuery.setMinEms(8);
        mQuery.setHint("搜索");
        mQuery.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mQuery.setVisibility(GONE);
        TextView button = new TextView(context);
        button.setText("搜索");
        button.setGravity(Gravity.CENTER);
        // 8dp in pixels, e.g. 16 px at density 2.0; the cast truncates rather than rounds.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        addView(mQuery, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mExpanded) {
                    submit();
                } else {
                    toggle(true);
                }
            }
        });
        // Treats every editor action as a submit, not just IME_ACTION_SEARCH; returning true marks
        // the action handled.
        mQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submit();
                return true;
            }
        });
        mQuery.addTextChangedListener(new TextWatcherAfterChanged() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener's boolean result is ignored, and nothing is sent while no listener
                // is set.
                if (mOnQueryTextListener != null) {
                    mOnQueryTextListener.onQueryTextChange(s.toString());
                }
            }
        });
    }

    public void setOnToggleListener(OnToggleListener onToggleListener) {
        mOnToggleListener = onToggleListener;
    }

    public void setOnQueryTextListener(OnQueryTextListener onQueryTextListener) {
        mOnQueryTextListener = onQueryTextListener;
    }

    private void submit() {
        if (mOnQueryTextListener != null) {
            mOnQueryTextListener.onQueryTextSubmit(mQuery.getText().toString());
        }
        // Runs whether or not a listener is set; the box stays expanded and keeps its text after a
        // submit.
        getInputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Expands or collapses the box; collapsing clears the query. The listener hears every call.
     */
    public void toggle(boolean expand) {
        mExpanded = expand;
        mQuery.setVisibility(expand ? VISIBLE : GONE);
        if (expand) {
            // Focus comes first because showSoftInput attaches the keyboard to the focused field.
            mQuery.requestFocus();
            getInputMethodManager().showSoftInput(mQuery, 0);
        } else {
            // Clearing the text fires onTextChanged, so the query listener hears an empty string
            // before the toggle listener is called.
            mQuery.setText("");
            getInputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (mOnToggleListener != null) {
            mOnToggleListener.onToggle(expand);
        }
    }

    public void onCloseClicked() {
        toggle(false);
    }
}
