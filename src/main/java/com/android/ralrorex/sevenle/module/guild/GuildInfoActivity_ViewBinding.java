/*
 * Binds GuildInfoActivity's annotated fields to views found under a root view and wires the four
 * clickable icons to onViewClicked. The constructor looks up each required view by id and fails
 * with the given field description if the view is missing or of the wrong type. It also keeps each
 * clickable view in its own field so that unbind can detach the listener later. unbind nulls every
 * bound field and listener and can run only once.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.flyco.tablayout.SlidingTabLayout;

public class GuildInfoActivity_ViewBinding implements Unbinder {
  private GuildInfoActivity target;

  /**
   * These four fields exist only so unbind can reach each clickable icon and remove its listener.
   */
  private View view7f0902ac;

  private View view7f0902b0;

  private View view7f0902db;

  private View view7f0902b1;

  @UiThread
  public GuildInfoActivity_ViewBinding(GuildInfoActivity target) {
    // The root is the window's decor view, so setContentView must run before binding, as
    // doSetContentView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuildInfoActivity_ViewBinding(final GuildInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewStatue = Utils.findRequiredView(source, R.id.view_statue, "field 'viewStatue'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // Clickable views are found first and then cast, so the error message names both the field and
    // the click method bound to the same id.
    view = Utils.findRequiredView(source, R.id.iv_in_right, "field 'ivInRight' and method 'onViewClicked'");
    target.ivInRight = Utils.castView(view, R.id.iv_in_right, "field 'ivInRight'", ImageView.class);
    view7f0902ac = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_invite_right, "field 'ivInviteRight' and method 'onViewClicked'");
    target.ivInviteRight = Utils.castView(view, R.id.iv_invite_right, "field 'ivInviteRight'", ImageView.class);
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_right, "field 'ivMoreRight' and method 'onViewClicked'");
    target.ivMoreRight = Utils.castView(view, R.id.iv_more_right, "field 'ivMoreRight'", ImageView.class);
    view7f0902db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite_room_right, "field 'iv_invite_room_right' and method 'onViewClicked'");
    target.iv_invite_room_right = Utils.castView(view, R.id.iv_invite_room_right, "field 'iv_invite_room_right'", ImageView.class);
    view7f0902b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuildInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing stale
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewStatue = null;
    target.ivBack = null;
    target.tab = null;
    target.vp = null;
    target.ivInRight = null;
    target.ivUnread = null;
    target.ivInviteRight = null;
    target.ivMoreRight = null;
    target.iv_invite_room_right = null;

    // Clearing the listeners drops the anonymous classes that still reference the activity through
    // target.
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
  }
}
