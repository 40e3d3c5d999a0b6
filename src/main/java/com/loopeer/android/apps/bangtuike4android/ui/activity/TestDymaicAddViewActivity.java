/*
 * Builds a 4×4 grid of buttons at runtime inside the layout_parent container. initView runs from
 * onCreate once the content view is set, and adds four LinearLayout rows, each holding four
 * wrap-content buttons labelled from textRess. Every button sends its clicks to this activity's
 * onClick.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;

public class TestDymaicAddViewActivity extends BangTuiKeBaseActivity implements View.OnClickListener {

    /**
     * Filled by initView with the id each button reports, indexed [row][column] in the same way as
     * textRess.
     */
    public int[][] resIds = new int[4][4];
    /**
     * String resource labels for the buttons, indexed [row][column]; initView reads all sixteen
     * entries, so each of the four rows must keep exactly four.
     */
    public int[][] textRess = new int[][]{
            {R.string.label_register, R.string.label_login, R.string.phone_fast_login, R.string.label_find_password},
            {R.string.label_person_info, R.string.label_person_info_edit, R.string.label_publish_task, R.string.label_edit_task},
            {R.string.account_password_edit, R.string.label_country, R.string.account_friend_num, R.string.label_settings},
            {R.string.share, R.string.btn_text_reload, R.string.invited_friend, R.string.test},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which looks up layout_parent inside this content view.
        setContentView(R.layout.activity_test_dymaic_add);
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        LinearLayout layoutParent = (LinearLayout) findViewById(R.id.layout_parent);
        for (int i = 0; i < 4; i++) {
            LinearLayout layoutChild = new LinearLayout(this);
            layoutParent.addView(layoutChild);
            layoutChild.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            // Rows span the parent's width and take the height of their buttons, so the four rows
            // stack inside layoutParent.
            layoutChild.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            for (int j = 0; j < 4; j++) {
                Button button = new Button(this);
                button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                button.setText(textRess[i][j]);
                button.setOnClickListener(this);
                resIds[i][j] = button.getId();
                layoutChild.addView(button);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
