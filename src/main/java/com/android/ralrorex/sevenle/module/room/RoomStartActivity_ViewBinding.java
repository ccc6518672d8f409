/*
 * Binds the five fields of RoomStartActivity to views in its layout by id, and clears them again
 * in unbind. No click listeners are attached here, because the activity wires its own. The
 * one-argument constructor searches the window's decor view, and each lookup throws if the id is
 * missing or the view has a different type.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RoomStartActivity_ViewBinding implements Unbinder {
  private RoomStartActivity target;

  @UiThread
  public RoomStartActivity_ViewBinding(RoomStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomStartActivity_ViewBinding(RoomStartActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.commLlTitle = Utils.findRequiredViewAsType(source, R.id.comm_ll_title, "field 'commLlTitle'", LinearLayout.class);
    target.rvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'rvTheme'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomStartActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared; the views themselves are left as they are.
    target.tvTitle = null;
    target.tv_start = null;
    target.et_name = null;
    target.commLlTitle = null;
    target.rvTheme = null;
  }
}
