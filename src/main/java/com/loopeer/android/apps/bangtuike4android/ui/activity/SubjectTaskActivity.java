/*
 * Shows a SubjectTaskFragment for one tag inside the shared container layout. The tag id comes
 * from the launching intent's extra or a deep-link "id" query parameter, and the title comes from
 * the "extra_title" extra.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.SubjectTaskFragment;

public class SubjectTaskActivity extends BangTuiKeBaseActivity {

    private int tagId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        setHomeAsFinish(true);
        parseIntent();
        setFragment();
    }

    /**
     * Must run after parseIntent so that the fragment gets the final tagId. replace() swaps out
     * any fragment already in the container.
     */
    private void setFragment() {
        FragmentManager sfm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = sfm.beginTransaction();
        fragmentTransaction.replace(R.id.container, new SubjectTaskFragment().setTagId(tagId));
        fragmentTransaction.commit();
    }

    private void parseIntent() {
        // Defaults to 0 when the extra is absent.
        tagId = getIntent().getIntExtra("extra_tag_id", 0);
        Uri data = getIntent().getData();
        // A deep-link "id" query parameter overrides the extra. A missing or non-numeric value
        // leaves the extra in place.
        if (data != null) {
            // An absent parameter gives null, and Integer.valueOf(null) throws
            // NumberFormatException, which the catch below absorbs.
            String id = data.getQueryParameter("id");
            try {
                tagId = Integer.valueOf(id);
            } catch (NumberFormatException e) {
                // keep the value from the extra
            }
        }
        title = getIntent().getStringExtra("extra_title");
        setTitle(title);
    }
}
