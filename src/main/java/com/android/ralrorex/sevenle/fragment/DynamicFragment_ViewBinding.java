/*
 * Connects a DynamicFragment's view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor looks up each required view in source and casts it to the
 * field's type. unbind nulls the same five fields so the fragment stops holding the views, and it
 * may run only once per binding.
 */
package com.android.ralrorex.sevenle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks this binding as cleared.
   */
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when source has no view with this id.
    target.mRvSquare = Utils.findRequiredViewAsType(source, R.id.rv_square, "field 'mRvSquare'", RecyclerView.class);
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSquare = null;
    target.pageRefreshLayout = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
  }
}
