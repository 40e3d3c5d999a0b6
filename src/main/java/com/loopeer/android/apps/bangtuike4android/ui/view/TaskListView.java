/*
 * Shows at most the first two tasks of a list, each bound through NormalTaskViewNewHolder with a
 * grey divider between them, and hides itself when the list is empty.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.NormalTaskViewNewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskListView extends LinearLayout {
    private List<SimpleTask> mTasks;
    private static final int MAX_SHOW_COUNT=2;
    public TaskListView(Context context) {
        this(context, null);
    }

    public TaskListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initView();
    }

    private void init() {
        setOrientation(VERTICAL);

        mTasks = new ArrayList<>();
    }

    public void setTasks(List<SimpleTask> tasks) {
        // A null or empty list only hides the view; the previously shown tasks and views stay as
        // they were.
        if (tasks==null || tasks.size()==0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        mTasks.clear();
        mTasks.addAll(tasks);
        initView();
    }

    private void initView() {
        removeAllViews();
        // Stops at MAX_SHOW_COUNT or at the end of the list, whichever comes first; a divider goes
        // before every item except the first.
        for (int i=0;i<MAX_SHOW_COUNT&&i<mTasks.size();i++) {
            SimpleTask simpleTask = mTasks.get(i);

            if (i!=0) addView(getSpace());

            View view = getItemView();
            NormalTaskViewNewHolder holder = new NormalTaskViewNewHolder(view);
            holder.bind(simpleTask);
            addView(view);
        }
    }

    private View getSpace() {
        // Inflated with this as parent but not attached, so the root's layout attributes from the
        // XML are kept.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout
                .view_divider_grey_large_with_top_and_bottom_divider, this, false);
        return inflate;
    }

    private View getItemView() {
        // With no parent the root's layout_ attributes are not applied, and addView gives it this
        // layout's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_normal_task_new, null);
        return view;
    }
}
