// Stand-in for the tag library's MultiTagView (the library is not served), written from the app's
// calls: tags shown as chips in wrapping lines; selected tags are highlighted (the callers decide
// which); a tap on a chip calls onTagClick. With the add button shown, a tap on it opens a field; its
// "done" adds the typed tag to the chips and calls onTagAdd, and each edit calls onTagEditChange.
package com.loopeer.android.librarys.multitagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultiTagView extends ViewGroup {

    public interface TagChangeListener {
        void onTagClick(View view, String tag);

        void onTagAdd(String tag);

        void onTagEditChange();
    }

    private final ArrayList<String> mTags = new ArrayList<>();
    private final ArrayList<String> mSelectedTags = new ArrayList<>();
    private final int mSpacing;
    private boolean mShowAddButton;
    private boolean mEditing;
    private TagChangeListener mTagChangeListener;

    public MultiTagView(Context context) {
        this(context, null);
    }

    public MultiTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(8);
    }

    public void setTagChangeListener(TagChangeListener listener) {
        mTagChangeListener = listener;
    }

    public void setShowAddButton(boolean show) {
        mShowAddButton = show;
        mEditing = false;
        updateViews();
    }

    public void updateTags(List<String> tags) {
        mTags.clear();
        mTags.addAll(tags);
        updateViews();
    }

    public void setSelectedTags(List<String> tags) {
        mSelectedTags.clear();
        mSelectedTags.addAll(tags);
        updateViews();
    }

    public void setSelectedTag(String tag) {
        if (!mSelectedTags.contains(tag)) {
            mSelectedTags.add(tag);
        }
        updateViews();
    }

    public void addAlterTag(String tag) {
        if (!mTags.contains(tag)) {
            mTags.add(tag);
        }
        updateViews();
    }

    public ArrayList<String> getTags() {
        return new ArrayList<>(mTags);
    }

    /** The height of one line of chips, spacing included. */
    public int getTextContainerHeight() {
        TextView chip = createChip("标签", false);
        chip.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return chip.getMeasuredHeight() + mSpacing;
    }

    /** The number of lines the chips take in this view's width (the screen's before layout). */
    public int getCountLine() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int available = width - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (lines == 0 || x + child.getMeasuredWidth() > available) {
                lines++;
                x = 0;
            }
            x += child.getMeasuredWidth() + mSpacing;
        }
        return lines;
    }

    private void updateViews() {
        removeAllViews();
        for (final String tag : mTags) {
            TextView chip = createChip(tag, mSelectedTags.contains(tag));
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTagChangeListener != null) {
                        mTagChangeListener.onTagClick(v, tag);
                    }
                }
            });
            addView(chip);
        }
        if (mShowAddButton && mEditing) {
            addView(createEditor());
        } else if (mShowAddButton) {
            TextView add = createChip("+ 添加", false);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditing = true;
                    updateViews();
                }
            });
            addView(add);
        }
    }

    private EditText createEditor() {
        final EditText editor = new EditText(getContext());
        editor.setHint("输入标签");
        editor.setTextSize(13);
        editor.setSingleLine(true);
        editor.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editor.setMinWidth(dp(96));
        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTagChangeListener != null) {
                    mTagChangeListener.onTagEditChange();
                }
            }
        });
        editor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String tag = v.getText().toString().trim();
                mEditing = false;
                if (tag.length() > 0) {
                    mTags.add(tag);
                }
                updateViews();
                if (tag.length() > 0 && mTagChangeListener != null) {
                    mTagChangeListener.onTagAdd(tag);
                }
                return true;
            }
        });
        editor.requestFocus();
        return editor;
    }

    private TextView createChip(String text, boolean selected) {
        TextView chip = new TextView(getContext());
        chip.setText(text);
        chip.setTextSize(13);
        chip.setSingleLine(true);
        chip.setPadding(dp(12), dp(6), dp(12), dp(6));
        chip.setTextColor(selected ? Color.WHITE : Color.parseColor("#666666"));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        background.setColor(selected ? Color.parseColor("#FF8A00") : Color.parseColor("#EEEEEE"));
        chip.setBackgroundDrawable(background);
        chip.setSelected(selected);
        return chip;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(getPaddingTop() + y + lineHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
