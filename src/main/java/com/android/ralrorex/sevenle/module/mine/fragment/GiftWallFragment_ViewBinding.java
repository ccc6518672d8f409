/*
 * Binds GiftWallFragment's refresh layout, grid and empty-state views from an inflated root, and
 * nulls them on unbind. Construct it on the UI thread once a layout with these five IDs exists.
 * unbind is single-use.
 */
package com.android.ralrorex.sevenle.module.mine.fragment;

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

public class GiftWallFragment_ViewBinding implements Unbinder {
  private GiftWallFragment target;

  @UiThread
  public GiftWallFragment_ViewBinding(GiftWallFragment target, View source) {
    this.target = target;

    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  /**
   * target is cleared before the fields, so a repeated call fails at the null check instead of
   * passing silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    GiftWallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.page_refreshLayout = null;
    target.rv = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
  }
}
