/*
 * Connects RoomManagerActivity to its layout. The constructor finds the list, the empty view and
 * the refresh layout by id and stores them in the activity's fields. The two tab labels are both
 * fields and click targets, so each is looked up once as a plain view, cast for its field and
 * given a listener. The back button and the ll_upload row only get listeners, and every listener
 * forwards to onViewClicked. unbind nulls the fields, detaches the four listeners and drops the
 * kept views, and throws on a second call.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomManagerActivity_ViewBinding implements Unbinder {
  private RoomManagerActivity target;

  private View view2131299239;

  private View view2131299219;

  private View view2131298324;

  private View view2131299088;

  @UiThread
  public RoomManagerActivity_ViewBinding(RoomManagerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManagerActivity_ViewBinding(RoomManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvItem'", RecyclerView.class);
    // One lookup serves both the field and the click binding; castView fails if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    view2131299239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_host, "field 'tvHost' and method 'onViewClicked'");
    target.tvHost = Utils.castView(view, R.id.tv_host, "field 'tvHost'", TextView.class);
    view2131299219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131298324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload, "method 'onViewClicked'");
    view2131299088 = view;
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
    RoomManagerActivity target = this.target;
    // The null check makes unbind single-use: target is cleared right after, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
    target.tvManager = null;
    target.tvHost = null;
    target.empty = null;
    target.pageRefreshLayout = null;

    // Each listener is cleared before its view reference is dropped, because the field is the only
    // handle left to reach that view.
    view2131299239.setOnClickListener(null);
    view2131299239 = null;
    view2131299219.setOnClickListener(null);
    view2131299219 = null;
    view2131298324.setOnClickListener(null);
    view2131298324 = null;
    view2131299088.setOnClickListener(null);
    view2131299088 = null;
  }
}
