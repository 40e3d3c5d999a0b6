package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.listener.TextWatcherAfterChanged;

/**
 * Comment input whose send button is shown only while the text has non-blank content.
 */
public class EditTextWithSend extends LinearLayout {

    private EditText editText;
    private Button button;

    private onSendClickListener mOnSendClickListener;

    public EditTextWithSend(Context context) {
        this(context, null);
    }

    public EditTextWithSend(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithSend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_edit_text_with_send, this, true);
        editText = (EditText) findViewById(R.id.write_comment);
        button = (Button) findViewById(R.id.write_send);
        editText.addTextChangedListener(new TextWatcherAfterChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Whitespace-only text hides the button.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    updateBottom(true);
                } else {
                    updateBottom(false);
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = true;
                // event is null when the action comes from the soft keyboard
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    // Key-up and other non-down events are reported as not handled.
                    flag = false;
                } else if (EditorInfo.IME_ACTION_SEND == actionId
                        || actionId == 0) {
                    String commentContent = editText.getText().toString();
                    // Only empty text is skipped here, so whitespace-only text is still sent.
                    if (!TextUtils.isEmpty(commentContent)) {
                        // A send listener must be set before the first send action.
                        mOnSendClickListener.onSendClick(commentContent);
                    }
                }
                return flag;
            }
        });

        button.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // Sends without an emptiness check. The button is only visible while the text is
                // non-blank.
                mOnSendClickListener.onSendClick(editText.getText().toString());
            }
        });
    }

    private void updateBottom(boolean visible) {
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A separate overload from View.setOnClickListener, chosen by parameter type.
     */
    public void setOnClickListener(onSendClickListener onClickListener) {
        mOnSendClickListener = onClickListener;
    }

    public void setText(String string) {
        editText.setText(string);
    }

    public void setHint(String string) {
        editText.setHint(string);
    }

    public interface onSendClickListener {
        void onSendClick(String commentContent);
    }
}
