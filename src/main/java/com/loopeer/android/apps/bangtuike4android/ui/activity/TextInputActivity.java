/*
 * Edits one block of text that is passed in and handed back through intents. parseIntent seeds the
 * EditText from the extra_publish_desc extra and caps its length from extra_desc_max_length. Both
 * the toolbar home button and the back key return the current text under the same extra with
 * RESULT_OK. A text watcher records whether the user changed anything, and showBackDialog reads
 * that flag to choose between finishing at once and asking whether to save.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;

public class TextInputActivity extends BangTuiKeBaseActivity{

    @Bind(R.id.edit_publish_desc)
    EditText editPublishDesc;

    private boolean hasEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_description);
        // Runs before the watcher is attached, so setting the initial text does not count as an
        // edit.
        parseIntent();
        initTextWatcher();
    }

    private void initTextWatcher() {
        editPublishDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                hasEdit = true;
            }
        });
    }

    private void parseIntent(){
        Intent intent = getIntent();
        editPublishDesc.setText(intent.getStringExtra("extra_publish_desc"));
        // Integer.MAX_VALUE doubles as the marker for "no limit given" when the extra is absent.
        int maxLenth = intent.getIntExtra("extra_desc_max_length", Integer.MAX_VALUE);
        if (maxLenth != Integer.MAX_VALUE) {
            // The hint shows half the given limit; for example, a limit of 200 displays 100.
            editPublishDesc.setHint(getString(R.string.comment_input_max_length, maxLenth / 2));
        }
        // The filter is installed even when no limit was given, and in that case it receives
        // Integer.MAX_VALUE.
        editPublishDesc.setFilters(new InputFilter[]{new InputLengthFilterUtils(maxLenth)});
        // Puts the cursor after the preset text; with no text extra the field is empty and the
        // cursor goes to position 0.
        editPublishDesc.setSelection(editPublishDesc.getText().toString().length());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goBackWithResult();
                break;
        }
        // Returns true for every item, so no selected item reaches the default handling.
        return true;
    }

    /**
     * Always reports RESULT_OK with the current text, even if it is unchanged, so the caller
     * receives whatever is shown.
     */
    private void goBackWithResult(){
        Intent intent = new Intent();
        intent.putExtra("extra_publish_desc", editPublishDesc.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBackWithResult();
    }

    /**
     * Without edits it finishes with no result set; otherwise a dialog lets the user either return
     * the text or discard it.
     */
    private void showBackDialog() {
        if (!hasEdit) {
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_common_save_dialog_title)
                    .setPositiveButton(R.string.dialog_common_save_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            goBackWithResult();
                        }
                    })
                    .setNegativeButton(R.string.dialog_common_save_dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            TextInputActivity.this.finish();
                        }
                    })
                    .show();
        }
    }
}
