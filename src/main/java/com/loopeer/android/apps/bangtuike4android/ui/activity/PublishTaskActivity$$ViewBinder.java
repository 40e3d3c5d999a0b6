/*
 * Wires a PublishTaskActivity to its layout. bind looks up each view by resource id in the given
 * source, casts it to the type of the matching field on the target and stores it. The clickable
 * views get debouncing listeners that all call the target's single onClick(View). The parent
 * binder runs first in both bind and unbind, so fields inherited from the base activity are
 * handled before these. unbind nulls every field set here so the activity no longer holds its
 * views; the three views bound only for clicks have no field to clear.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * The bound type is the activity class, so a subclass can reuse this binder; T must keep the field
 * names and types assigned below.
 */
public class PublishTaskActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Inherited views are bound before this class adds its own fields and listeners.
    super.bind(finder, target, source);

    // One local is reused for every lookup, and each listener block attaches to whatever view it
    // holds at that moment, so a listener must follow its own lookup and come before the next one.
    View view;
    // The description string names the field and the handler. findRequiredView puts it in the
    // exception it throws when no view has this id, so a missing id fails here at bind time rather
    // than later as a null.
    view = finder.findRequiredView(source, R.id.scroll_container, "field 'mScrollContainer'");
    // castView converts the found view to the field's declared type, so a layout element of
    // another type fails at this point.
    target.mScrollContainer = finder.castView(view, R.id.scroll_container, "field 'mScrollContainer'");
    view = finder.findRequiredView(source, R.id.list_links, "field 'mListLinks' and method 'onClick'");
    target.mListLinks = finder.castView(view, R.id.list_links, "field 'mListLinks'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a quick double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every listener forwards the clicked view to the same onClick, which picks its action
          // from the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_type, "field 'mListType' and method 'onClick'");
    target.mListType = finder.castView(view, R.id.list_type, "field 'mListType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_time_start, "field 'mListTimeStart' and method 'onClick'");
    target.mListTimeStart = finder.castView(view, R.id.list_time_start, "field 'mListTimeStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_time_end, "field 'mListTimeEnd' and method 'onClick'");
    target.mListTimeEnd = finder.castView(view, R.id.list_time_end, "field 'mListTimeEnd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_leave_msg, "field 'mListLeaveMsg' and method 'onClick'");
    target.mListLeaveMsg = finder.castView(view, R.id.list_leave_msg, "field 'mListLeaveMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view gets a field but no click listener; tag taps are wired in the activity through the
    // tag views it exposes.
    view = finder.findRequiredView(source, R.id.list_topic_tag, "field 'mListTopic'");
    target.mListTopic = finder.castView(view, R.id.list_topic_tag, "field 'mListTopic'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.clean, "field 'clean' and method 'onClick'");
    target.clean = finder.castView(view, R.id.clean, "field 'clean'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClick'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cover_container, "field 'coverContainer'");
    target.coverContainer = finder.castView(view, R.id.cover_container, "field 'coverContainer'");
    view = finder.findRequiredView(source, R.id.cover_text, "field 'mCoverText'");
    target.mCoverText = finder.castView(view, R.id.cover_text, "field 'mCoverText'");
    view = finder.findRequiredView(source, R.id.vs_task_info, "field 'mVSTaskInfo'");
    target.mVSTaskInfo = finder.castView(view, R.id.vs_task_info, "field 'mVSTaskInfo'");
    view = finder.findRequiredView(source, R.id.vs_task_credits, "field 'mVSTaskCredits'");
    target.mVSTaskCredits = finder.castView(view, R.id.vs_task_credits, "field 'mVSTaskCredits'");
    // The field receives the task_info_title view; the activity measures it to size the preview
    // switcher.
    view = finder.findRequiredView(source, R.id.task_info_title, "field 'mTaskInfoContainer'");
    target.mTaskInfoContainer = finder.castView(view, R.id.task_info_title, "field 'mTaskInfoContainer'");
    view = finder.findRequiredView(source, R.id.task_info_url, "field 'mTaskUrlContainer'");
    target.mTaskUrlContainer = finder.castView(view, R.id.task_info_url, "field 'mTaskUrlContainer'");
    view = finder.findRequiredView(source, R.id.seekbar_with_indicator, "field 'mSeekBarWithIndicator'");
    target.mSeekBarWithIndicator = finder.castView(view, R.id.seekbar_with_indicator, "field 'mSeekBarWithIndicator'");
    view = finder.findRequiredView(source, R.id.task_text, "field 'mTaskText'");
    target.mTaskText = finder.castView(view, R.id.task_text, "field 'mTaskText'");
    view = finder.findRequiredView(source, R.id.task_avatar, "field 'mTaskAvatar'");
    target.mTaskAvatar = finder.castView(view, R.id.task_avatar, "field 'mTaskAvatar'");
    view = finder.findRequiredView(source, R.id.list_add_award, "field 'mListAddAward' and method 'onClick'");
    target.mListAddAward = finder.castView(view, R.id.list_add_award, "field 'mListAddAward'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ed_credit, "field 'mEdCredit'");
    target.mEdCredit = finder.castView(view, R.id.ed_credit, "field 'mEdCredit'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'mTvReadCount'");
    target.mTvReadCount = finder.castView(view, R.id.tv_read_count, "field 'mTvReadCount'");
    view = finder.findRequiredView(source, R.id.task_close, "field 'mTaskInfoClose' and method 'onClick'");
    target.mTaskInfoClose = finder.castView(view, R.id.task_close, "field 'mTaskInfoClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Bound for its click only: no field receives this view, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_wechat_official_linke, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_what_is_credit_max, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_publish_task_credit_switch, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the inherited fields first, then each field assigned in bind.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling these fields lets the views be released while the activity object lives on; the
    // listeners stay attached to the views themselves.
    target.mScrollContainer = null;
    target.mListLinks = null;
    target.mListType = null;
    target.mListTimeStart = null;
    target.mListTimeEnd = null;
    target.mListLeaveMsg = null;
    target.mListTopic = null;
    target.mBtnSubmit = null;
    target.mContainer = null;
    target.clean = null;
    target.cover = null;
    target.coverContainer = null;
    target.mCoverText = null;
    target.mVSTaskInfo = null;
    target.mVSTaskCredits = null;
    target.mTaskInfoContainer = null;
    target.mTaskUrlContainer = null;
    target.mSeekBarWithIndicator = null;
    target.mTaskText = null;
    target.mTaskAvatar = null;
    target.mListAddAward = null;
    target.mEdCredit = null;
    target.mTvReadCount = null;
    target.mTaskInfoClose = null;
  }
}
