/*
 * Connects a DynamicMineFragment's four view fields to views found by id in source and nulls them
 * on unbind. The flow matches the other fragment bindings, except that the empty-state container
 * here is a NestedScrollView.
 */
package com.android.ralrorex.sevenle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class DynamicMineFragment_ViewBinding implements Unbinder {
  private DynamicMineFragment target;

  @UiThread
  public DynamicMineFragment_ViewBinding(DynamicMineFragment target, View source) {
    this.target = target;

    target.mRvSquare = Utils.findRequiredViewAsType(source, R.id.rv_square, "field 'mRvSquare'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    // The layout must declare R.id.empty as a NestedScrollView for this cast to hold.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.mRvSquare = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
  }
}
