/*
 * Connects NotifActivity to its seven notification toggles. bind runs the base binder, then looks
 * up each required OptionItem by id and stores it in the matching field. It also gives each item a
 * debouncing listener that forwards the click to the activity's onClick. onClick identifies the
 * item by comparing the clicked view with an array built from these fields, so every field must be
 * set here before a click can arrive. unbind clears the same seven fields after the base unbind;
 * the listeners stay attached to the views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.widget.OptionItem;

public class NotifActivity$$ViewBinder<T extends NotifActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // If the id is missing from the layout, findRequiredView throws using this description, which
    // names both the field and the method involved.
    view = finder.findRequiredView(source, R.id.item_comment, "field 'mItemComment' and method 'onClick'");
    target.mItemComment = finder.castView(view, R.id.item_comment, "field 'mItemComment'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0

      ) {
        target.onClick(p0);
      }
    });
    // Each item gets its own listener instance, but all seven call the same onClick.
    view = finder.findRequiredView(source, R.id.item_like, "field 'mItemLike' and method 'onClick'");
    target.mItemLike = finder.castView(view, R.id.item_like, "field 'mItemLike'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0

      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_system, "field 'mItemSystem' and method 'onClick'");
    target.mItemSystem = finder.castView(view, R.id.item_system, "field 'mItemSystem'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0

      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_well_read, "field 'mItemWellRead' and method 'onClick'");
    target.mItemWellRead = finder.castView(view, R.id.item_well_read, "field 'mItemWellRead'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0

      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_activity_me, "field 'mItemActivityMe' and method 'onClick'");
    target.mItemActivityMe = finder.castView(view, R.id.item_activity_me, "field 'mItemActivityMe'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0

      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_wechat, "field 'mItemWechat' and method 'onClick'");
    target.mItemWechat = finder.castView(view, R.id.item_wechat, "field 'mItemWechat'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0

      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_email, "field 'mItemEmail' and method 'onClick'");
    target.mItemEmail = finder.castView(view, R.id.item_email, "field 'mItemEmail'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0

      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops these references to the destroyed activity's views; NotifActivity
   * triggers this through ButterKnife.unbind in onDestroy.
   */
  public void unbind(T target) {
    super.unbind(target);

    target.mItemComment = null;
    target.mItemLike = null;
    target.mItemSystem = null;
    target.mItemWellRead = null;
    target.mItemActivityMe = null;
    target.mItemWechat = null;
    target.mItemEmail = null;
  }
}
