/*
 * Lets the user edit a list of personal tags. Suggested labels are fetched from the account
 * service, the tags passed in under "extra_label_array" are shown in an editable tag view, and
 * tapping a suggestion adds it. Each change rebuilds the input list without duplicates and capped
 * at 20, then re-highlights the suggestions that are also in it. Tapping an added tag pops up a
 * delete confirmation above it, which scrolling, adding or editing dismisses. Submit returns the
 * list under the same extra key with RESULT_OK.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Label;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.WithListenerScrollView;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.librarys.multitagview.MultiTagView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class PersonTagActivity extends BangTuiKeBaseActivity implements WithListenerScrollView.OnScrollChangeListener {

    @Bind(R.id.tag_view_add)
    MultiTagView tagViewAdd;
    @Bind(R.id.tag_view_suggestion)
    MultiTagView tagViewSuggestion;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Bind(R.id.scroll_add_tag)
    WithListenerScrollView scrollView;

    /**
     * Current tags in display order; updateSelectTags may reassign this field to a new list when
     * trimming to 20.
     */
    private ArrayList<String> inputTags;
    /**
     * Suggestions that also appear in inputTags; used to highlight them and to ignore repeat taps
     * on them.
     */
    private ArrayList<String> selectSuggestionTags;
    /**
     * Window root taken from tagViewAdd, into which the delete popup is added as an overlay.
     */
    private ViewGroup rootView;
    private AccountService mAccountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_tag);
        setHomeAsFinish(true);
        mAccountService = ServiceFactory.getAccountService();
        inputTags = new ArrayList<>();
        selectSuggestionTags = new ArrayList<>();

        // The request is asynchronous, so setUpTagView runs before any reply; the caller's tags
        // are loaded only inside the callback, once suggestions exist to match against.
        getLabelData();

        setUpTagView();
    }

    private void getMyLabelData() {
        // Replaces the empty list from onCreate with the trimmed incoming tags; updateSelectTags
        // then removes duplicates, caps the list and sets highlights.
        inputTags = StringUtils.listTrim(getIntent().getStringArrayListExtra("extra_label_array"));
        tagViewAdd.updateTags(inputTags);
        updateSelectTags();
    }

    private void getLabelData() {
        mAccountService.getLabels(new BaseHttpCallback<ArrayList<Label>>() {
            @Override
            public void onRequestComplete(Response<ArrayList<Label>> response) {
                super.onRequestComplete(response);
                // Skips all view updates when the reply arrives after the activity has started
                // finishing.
                if (isFinishing()) return;
                tagViewSuggestion.updateTags(getNameList(response.mData));
                getMyLabelData();
            }
        });
    }

    private ArrayList<String> getNameList(List<Label> list) {
        ArrayList<String> strList = new ArrayList<>();
        strList.clear();
        for (Label label : list) {
            strList.add(label.name);
        }
        return strList;
    }

    private void setUpTagView() {
        scrollView.setOnScrollChangeListener(this);
        // Root of the whole window hierarchy, cast to ViewGroup so the popup can be drawn on top
        // of everything else.
        rootView = (ViewGroup) tagViewAdd.getRootView();
        tagViewAdd.setShowAddButton(true);
        tagViewAdd.setTagChangeListener(new MultiTagView.TagChangeListener() {
            @Override
            public void onTagClick(View v, String tag) {
                showPopMenu(v, tag);
            }

            @Override
            public void onTagAdd(String tag) {
                updateSelectTags();
                removeDeleteView();
            }

            @Override
            public void onTagEditChange() {
                removeDeleteView();
            }
        });
        tagViewSuggestion.setTagChangeListener(new MultiTagView.TagChangeListener() {
            @Override
            public void onTagClick(View view, String tag) {
                // Suggestion taps only add; a suggestion already in the list is ignored rather
                // than removed.
                updateSelectTags(tag);
                removeDeleteView();
            }

            @Override
            public void onTagAdd(String tag) {

            }

            @Override
            public void onTagEditChange() {

            }
        });
    }

    /**
     * Rebuilds inputTags from the add view's tags, keeping first occurrences in order via
     * LinkedHashSet, then keeps the first 20. Example: a, b, a, c becomes a, b, c; 23 distinct
     * tags are cut to the first 20, and the view is reset to that list so the extra ones
     * disappear.
     */
    private void updateSelectTags() {
        inputTags.clear();
        inputTags.addAll(new LinkedHashSet<>(tagViewAdd.getTags()));
        if (inputTags.size() > 20) {
            inputTags = new ArrayList<String>(inputTags.subList(0, 20));
        }
        tagViewAdd.updateTags(inputTags);
        tagViewAdd.setSelectedTags(inputTags);
        updateSuggestionTags();
    }

    private void updateSelectTags(String tag) {
        if (!selectSuggestionTags.contains(tag)) {
            // inputTags is cleared and refilled from tagViewAdd's tags by the call below, so that
            // view's tags decide the final list.
            inputTags.add(tag);
            tagViewAdd.addAlterTag(tag);
            updateSelectTags();
        }
    }

    private void updateSuggestionTags() {
        selectSuggestionTags.clear();
        selectSuggestionTags.addAll(getSelectTagsFromInput());
        tagViewSuggestion.setSelectedTags(selectSuggestionTags);
    }

    /**
     * Keeps suggestion order; a suggestion counts as selected only when inputTags holds an equal
     * string, so matching is case-sensitive.
     */
    private ArrayList<String> getSelectTagsFromInput() {
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> suggestionTags = tagViewSuggestion.getTags();
        tagViewAdd.getTags();
        for (String tag : suggestionTags) {
            if (inputTags.contains(tag)) {
                result.add(tag);
            }
        }
        return result;
    }

    @OnClick(R.id.btn_submit)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_submit:
                goBackWithResult();
                break;
        }
    }

    private void goBackWithResult() {
        Intent intent = new Intent();
        // Same key the incoming tags were read from, so the caller reads the edited list back from
        // the result intent.
        intent.putExtra("extra_label_array", inputTags);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only one popup shows at a time: any existing one is removed before the new one is added.
     */
    private void showPopMenu(View pointView, final String tag) {
        int position[] = new int[2];
        pointView.getLocationOnScreen(position);
        removeDeleteView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        final View view = View.inflate(this, R.layout.view_popup_window_delete_tag, null);
        // Measuring with unspecified sizes gives the popup's natural size, which the margins need
        // before it has ever been laid out.
        view.measure(0, 0);
        // Centers the popup over the tag and puts its bottom at the tag's top edge. Example: tag
        // at screen x 100, y 400, width 80, popup 60 by 30 gives leftMargin 100 + 40 - 30 = 110
        // and topMargin 370.
        layoutParams.leftMargin = position[0] + (pointView.getWidth() / 2 - view.getMeasuredWidth() / 2);
        layoutParams.topMargin = position[1] - view.getMeasuredHeight();
        rootView.addView(view, layoutParams);
        TextView sure = (TextView) view.findViewById(android.R.id.text1);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View clickedView) {
                VdsAgent.onClick(this, clickedView);
                rootView.removeView(view);
                // Drops the tag, pushes the list back into the add view and recomputes which
                // suggestions stay highlighted.
                inputTags.remove(tag);
                tagViewAdd.updateTags(inputTags);
                tagViewAdd.setSelectedTags(inputTags);
                updateSuggestionTags();
            }
        });
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
    }

    /**
     * Finds the popup's confirm text by android.R.id.text1 under the root; does nothing when no
     * popup is showing.
     */
    private void removeDeleteView() {
        View view = rootView.findViewById(android.R.id.text1);
        if (view != null) {
            rootView.removeView(view);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Scrolling moves the tags away from the fixed-position popup, so it is dismissed.
        removeDeleteView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart(ActionUtils.PERSON_LABEL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.PERSON_LABEL);
    }
}
