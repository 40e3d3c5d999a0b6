/*
 * Wires TextInputActivity's edit_publish_desc EditText into its editPublishDesc field after the
 * base binder has done its own bindings, and clears that field again on unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class TextInputActivity$$ViewBinder<T extends TextInputActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws with this description if the layout lacks the id, instead of
        // leaving the field null.
        view = finder.findRequiredView(source, R.id.edit_publish_desc, "field 'editPublishDesc'");
        target.editPublishDesc = finder.castView(view, R.id.edit_publish_desc, "field 'editPublishDesc'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.editPublishDesc = null;
    }
}
