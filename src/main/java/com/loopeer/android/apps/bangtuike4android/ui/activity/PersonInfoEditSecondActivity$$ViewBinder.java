/*
 * Connects the second profile-edit screen's views to the activity's fields and sends their clicks
 * to its `onclick` method, using ButterKnife. `bind` first lets the parent binder do its own
 * binding. Then, for each layout id, it looks up the view, casts it to the field's type and stores
 * it on the target. Six of the seven views get a debouncing click listener that forwards to
 * `target.onclick`; the official-account edit item gets none. `unbind` calls the parent and then
 * nulls the same seven fields, so the fields are only usable between `bind` and `unbind`.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;

public class PersonInfoEditSecondActivity$$ViewBinder<T extends PersonInfoEditSecondActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so views declared by the base activity are bound before this
    // screen's own views.
    super.bind(finder, target, source);

    View view;
    // `findRequiredView` fails with an exception that includes this description if the id is
    // absent from the inflated layout, so a layout without this row cannot be bound at all.
    view = finder.findRequiredView(source, R.id.person_info_industry, "field 'personInfoIndustry' and method 'onclick'");
    target.personInfoIndustry = finder.<SeparateListItem>castView(view, R.id.person_info_industry, "field 'personInfoIndustry'");
    // `DebouncingOnClickListener` drops further clicks until the current one has been handled on
    // the main thread, so a fast double tap reaches `onclick` only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0
          );
        }
      });
    // Every listener here calls the same `onclick`, which tells the rows apart by `v.getId()`.
    view = finder.findRequiredView(source, R.id.person_info_company, "field 'personInfoCompany' and method 'onclick'");
    target.personInfoCompany = finder.<SeparateListItemEdit>castView(view, R.id.person_info_company, "field 'personInfoCompany'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.person_info_career, "field 'personInfoCareer' and method 'onclick'");
    target.personInfoCareer = finder.<SeparateListItemEdit>castView(view, R.id.person_info_career, "field 'personInfoCareer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.person_info_area, "field 'personInfoArea' and method 'onclick'");
    target.personInfoArea = finder.<SeparateListItem>castView(view, R.id.person_info_area, "field 'personInfoArea'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.person_info_label, "field 'personInfoLabel' and method 'onclick'");
    target.personInfoLabel = finder.<SeparateListItem>castView(view, R.id.person_info_label, "field 'personInfoLabel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0
          );
        }
      });
    // This row is bound as a field only and gets no click listener; its edits are observed through
    // a text watcher in the activity instead.
    view = finder.findRequiredView(source, R.id.person_info_officeaccount, "field 'personOfficialAccount'");
    target.personOfficialAccount = finder.<SeparateListItemEdit>castView(view, R.id.person_info_officeaccount, "field 'personOfficialAccount'");
    view = finder.findRequiredView(source, R.id.btn_second, "field 'btnSecond' and method 'onclick'");
    target.btnSecond = finder.<Button>castView(view, R.id.btn_second, "field 'btnSecond'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0
          );
        }
      });
  }

  /**
   * Drops the references to views so that the target no longer holds them after teardown.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.personInfoIndustry = null;
    target.personInfoCompany = null;
    target.personInfoCareer = null;
    target.personInfoArea = null;
    target.personInfoLabel = null;
    target.personOfficialAccount = null;
    target.btnSecond = null;
  }
}
