/*
 * Row holder that renders each task exactly like the general list's one-argument bind; the
 * position argument is not read.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;

import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;

public class NormalTaskViewNewHolderNewYear extends NormalTaskViewNewHolder {

    public NormalTaskViewNewHolderNewYear(View itemView) {
        super(itemView);
    }

    public void bind(SimpleTask task, int postion) {
        super.bind(task);
    }

}
