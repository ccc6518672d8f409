/*
 * Connects RoomBlackActivity to its layout. The constructor finds the list, the two tab labels,
 * the empty view and the refresh layout by id and stores them in the activity's fields. It then
 * puts click listeners on the ll_kick_out and ll_forbidden rows and the back button, each
 * forwarding to onViewClicked. Each clicked view is also kept in a field so unbind can detach its
 * listener. unbind nulls the activity's fields, removes the three listeners and drops the views; a
 * second call throws.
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

public class RoomBlackActivity_ViewBinding implements Unbinder {
  private RoomBlackActivity target;

  private View view2131299242;

  private View view2131299238;

  private View view2131298324;

  @UiThread
  public RoomBlackActivity_ViewBinding(RoomBlackActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomBlackActivity_ViewBinding(RoomBlackActivity target, View source) {
    this.target = target;

    View view;
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvItem'", RecyclerView.class);
    target.tv_forbidden = Utils.findRequiredViewAsType(source, R.id.tv_forbidden, "field 'tv_forbidden'", TextView.class);
    target.tv_kick_out = Utils.findRequiredViewAsType(source, R.id.tv_kick_out, "field 'tv_kick_out'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_kick_out, "method 'onViewClicked'");
    view2131299242 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forbidden, "method 'onViewClicked'");
    view2131299238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131298324 = view;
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
    RoomBlackActivity target = this.target;
    // The null check makes unbind single-use: target is cleared right after, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
    target.tv_forbidden = null;
    target.tv_kick_out = null;
    target.empty = null;
    target.pageRefreshLayout = null;

    // Listeners are removed so these views no longer reach the activity through them.
    view2131299242.setOnClickListener(null);
    view2131299242 = null;
    view2131299238.setOnClickListener(null);
    view2131299238 = null;
    view2131298324.setOnClickListener(null);
    view2131298324 = null;
  }
}
