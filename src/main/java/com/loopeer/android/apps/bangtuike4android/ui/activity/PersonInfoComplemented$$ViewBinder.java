/*
 * Wires the person-info activity's layout views into its fields and clicks for ButterKnife. bind
 * lets the base binder handle inherited views first, then looks up each id in the source, casts it
 * into the matching field, and for five of the six views installs a debouncing listener that
 * forwards the clicked view to the activity's onclick. unbind calls the base unbind and then
 * clears the same six fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class PersonInfoComplemented$$ViewBinder<T extends PersonInfoComplemented> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // source, so every id below must exist in the inflated layout; the one local view is
        // reused for each lookup.
        view = finder.findRequiredView(source, R.id.person_info_avatar, "field 'personInfoAvatar' and method 'onclick'");
        target.personInfoAvatar = finder.castView(view, R.id.person_info_avatar, "field 'personInfoAvatar'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // rapid double tap reaches onclick once; all five listeners share that one method, which
        // tells them apart by view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_info_name, "field 'personInfoName' and method 'onclick'");
        target.personInfoName = finder.castView(view, R.id.person_info_name, "field 'personInfoName'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onclick(p0);
            }
        });
        // The nickname layout is only bound to a field; it gets no click listener.
        view = finder.findRequiredView(source, R.id.person_info_nickname_layout, "field 'personInfoNicknameLayout'");
        target.personInfoNicknameLayout = finder.castView(view, R.id.person_info_nickname_layout, "field 'personInfoNicknameLayout'");
        view = finder.findRequiredView(source, R.id.person_info_age, "field 'personInfoAge' and method 'onclick'");
        target.personInfoAge = finder.castView(view, R.id.person_info_age, "field 'personInfoAge'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_info_sex, "field 'personInfoSex' and method 'onclick'");
        target.personInfoSex = finder.castView(view, R.id.person_info_sex, "field 'personInfoSex'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_first, "field 'btnFirst' and method 'onclick'");
        target.btnFirst = finder.castView(view, R.id.btn_first, "field 'btnFirst'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // After unbind these fields are null, so code reaching them later must not assume a view.
        target.personInfoAvatar = null;
        target.personInfoName = null;
        target.personInfoNicknameLayout = null;
        target.personInfoAge = null;
        target.personInfoSex = null;
        target.btnFirst = null;
    }
}
