/*
 * Binds the five views of a system-notification row onto a NoticeSystemAdapter.NoticeSysVH, and
 * clears them on unbind. Each view is found through the ButterKnife finder, which throws when it
 * is absent. It is then cast to the type of its field.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class NoticeSystemAdapter$NoticeSysVH$$ViewBinder<T extends NoticeSystemAdapter.NoticeSysVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // image_notif_type becomes an ImageView and item_bg a LinearLayout; castView throws if the
    // layout holds another view type.
    view = finder.findRequiredView(source, R.id.image_notif_type, "field 'sysNotifTitleTyep'");
    target.sysNotifTitleTyep = finder.castView(view, R.id.image_notif_type, "field 'sysNotifTitleTyep'");
    view = finder.findRequiredView(source, R.id.item_bg, "field 'mItem'");
    target.mItem = finder.castView(view, R.id.item_bg, "field 'mItem'");
    view = finder.findRequiredView(source, R.id.sys_notif_title, "field 'sysNotifTitle'");
    target.sysNotifTitle = finder.castView(view, R.id.sys_notif_title, "field 'sysNotifTitle'");
    view = finder.findRequiredView(source, R.id.sys_notif_content, "field 'sysNotifContent'");
    target.sysNotifContent = finder.castView(view, R.id.sys_notif_content, "field 'sysNotifContent'");
    view = finder.findRequiredView(source, R.id.sys_notif_time, "field 'sysNotifTime'");
    target.sysNotifTime = finder.castView(view, R.id.sys_notif_time, "field 'sysNotifTime'");
  }

  /**
   * Nulls every field bind set, so the holder must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.sysNotifTitleTyep = null;
    target.mItem = null;
    target.sysNotifTitle = null;
    target.sysNotifContent = null;
    target.sysNotifTime = null;
  }
}
