/*
 * Looks up each view of the profile-edit screen by id in the given source and stores it, cast,
 * into the matching field of the activity. For rows that react to taps it also installs a listener
 * that forwards to the activity's single onClick. bind lets the base binder fill the inherited
 * fields before filling this screen's; unbind clears the base fields, then nulls each field set
 * here, so the two methods must stay in step.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.widget.ForegroundLinearLayout;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;

/**
 * The type parameter only requires a PersonInfoEditActivity, so the same binder also serves
 * subclasses; fields are written directly, so they cannot be private in the activity.
 */
public class PersonInfoEditActivity$$ViewBinder<T extends PersonInfoEditActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The inherited toolbar fields are bound first; without this call the base class's views would
    // stay null.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails, reporting the description text, when the id is absent from the
    // layout, so every id here must exist in the inflated view tree; castView likewise fails if
    // the view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.person_info_avatar_layout, "field 'mPersonInfoAvatarLayout' and method 'onClick'");
    target.mPersonInfoAvatarLayout = finder.castView(view, R.id.person_info_avatar_layout, "field 'mPersonInfoAvatarLayout'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open two
    // dialogs or two screens; every bound row funnels into the same onClick, which branches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_avatar, "field 'mPersonInfoAvatar' and method 'onClick'");
    target.mPersonInfoAvatar = finder.castView(view, R.id.person_info_avatar, "field 'mPersonInfoAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The framework id android.R.id.text2 is looked up in the same source as the app ids; it is
    // only stored, with no click listener.
    view = finder.findRequiredView(source, android.R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, android.R.id.text2, "field 'mText2'");
    // The nickname row is bound to a field only; taps on the row itself are not forwarded.
    view = finder.findRequiredView(source, R.id.person_info_nickname_layout, "field 'mPersonInfoNicknameLayout'");
    target.mPersonInfoNicknameLayout = finder.castView(view, R.id.person_info_nickname_layout, "field 'mPersonInfoNicknameLayout'");
    view = finder.findRequiredView(source, R.id.person_info_sex, "field 'mPersonInfoSex' and method 'onClick'");
    target.mPersonInfoSex = finder.castView(view, R.id.person_info_sex, "field 'mPersonInfoSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_label, "field 'mPersonInfoLabel' and method 'onClick'");
    target.mPersonInfoLabel = finder.castView(view, R.id.person_info_label, "field 'mPersonInfoLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_age, "field 'mPersonInfoAge' and method 'onClick'");
    target.mPersonInfoAge = finder.castView(view, R.id.person_info_age, "field 'mPersonInfoAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname EditText forwards its taps too, but the activity's onClick deliberately does
    // nothing for this id, not even hiding the keyboard.
    view = finder.findRequiredView(source, R.id.person_info_name, "field 'mPersonInfoName' and method 'onClick'");
    target.mPersonInfoName = finder.castView(view, R.id.person_info_name, "field 'mPersonInfoName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_industry, "field 'mPersonInfoIndustry' and method 'onClick'");
    target.mPersonInfoIndustry = finder.castView(view, R.id.person_info_industry, "field 'mPersonInfoIndustry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_company, "field 'mPersonInfoCompany' and method 'onClick'");
    target.mPersonInfoCompany = finder.castView(view, R.id.person_info_company, "field 'mPersonInfoCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_career, "field 'mPersonInfoCareer' and method 'onClick'");
    target.mPersonInfoCareer = finder.castView(view, R.id.person_info_career, "field 'mPersonInfoCareer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_info_area, "field 'mPersonInfoArea' and method 'onClick'");
    target.mPersonInfoArea = finder.castView(view, R.id.person_info_area, "field 'mPersonInfoArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The official-account row gets a field and no listener; its edits reach the activity through
    // a text watcher on its inner text field instead.
    view = finder.findRequiredView(source, R.id.person_info_officeaccount, "field 'mPersonOfficialAccount'");
    target.mPersonOfficialAccount = finder.castView(view, R.id.person_info_officeaccount, "field 'mPersonOfficialAccount'");
  }

  @Override public void unbind(T target) {
    // Base fields are released first, mirroring bind; the listeners stay attached to the views,
    // and only the activity's references are dropped here.
    super.unbind(target);
    target.mPersonInfoAvatarLayout = null;
    target.mPersonInfoAvatar = null;
    target.mText2 = null;
    target.mPersonInfoNicknameLayout = null;
    target.mPersonInfoSex = null;
    target.mPersonInfoLabel = null;
    target.mPersonInfoAge = null;
    target.mPersonInfoName = null;
    target.mPersonInfoIndustry = null;
    target.mPersonInfoCompany = null;
    target.mPersonInfoCareer = null;
    target.mPersonInfoArea = null;
    target.mPersonOfficialAccount = null;
  }
}
