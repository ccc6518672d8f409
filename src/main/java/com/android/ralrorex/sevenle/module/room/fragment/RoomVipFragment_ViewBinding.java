/*
 * Connects RoomVipFragment's annotated view fields to views in its inflated layout, and clears
 * them again. The constructor looks up each view by id with ButterKnife's required, typed lookup.
 * A missing id or a view of the wrong class therefore fails at bind time, not at first use.
 */
package com.android.ralrorex.sevenle.module.room.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomVipFragment_ViewBinding implements Unbinder {
  private RoomVipFragment target;

  @UiThread
  public RoomVipFragment_ViewBinding(RoomVipFragment target, View source) {
    // The target is kept so that unbind knows which fragment's fields to clear.
    this.target = target;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.ll_open_vip = Utils.findRequiredViewAsType(source, R.id.ll_open_vip, "field 'll_open_vip'", LinearLayout.class);
    target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", Button.class);
  }

  @CallSuper
  public void unbind() {
    RoomVipFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // The target reference is cleared before the fields, so any later unbind call fails the check
    // above.
    this.target = null;
    // From here on, every bound view field of the fragment reads null.
    target.rv = null;
    target.page_refreshLayout = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
    target.ll_open_vip = null;
    target.btn_open = null;
  }
}
