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

/**
 * Binds the fragment's annotated fields to views in the inflated layout; each lookup throws if the
 * id is missing or has another type.
 */
public class RoomVipFragment_ViewBinding implements Unbinder {
  private RoomVipFragment target;

  @UiThread
  public RoomVipFragment_ViewBinding(RoomVipFragment paramRoomVipFragment, View paramView) {
    this.target = paramRoomVipFragment;
    paramRoomVipFragment.rv = Utils.findRequiredViewAsType(paramView, R.id.rv, "field 'rv'", RecyclerView.class);
    paramRoomVipFragment.page_refreshLayout = Utils.findRequiredViewAsType(paramView, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    paramRoomVipFragment.ivEmptyIcon = Utils.findRequiredViewAsType(paramView, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    paramRoomVipFragment.tvEmptyText = Utils.findRequiredViewAsType(paramView, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    paramRoomVipFragment.empty = Utils.findRequiredViewAsType(paramView, R.id.empty, "field 'empty'", RelativeLayout.class);
    paramRoomVipFragment.ll_open_vip = Utils.findRequiredViewAsType(paramView, R.id.ll_open_vip, "field 'll_open_vip'", LinearLayout.class);
    paramRoomVipFragment.btn_open = Utils.findRequiredViewAsType(paramView, R.id.btn_open, "field 'btn_open'", Button.class);
  }

  /**
   * A second unbind throws instead of silently nulling again. After this, the fragment's view
   * fields are null, so late callbacks must check them.
   */
  @CallSuper
  public void unbind() {
    RoomVipFragment roomVipFragment = this.target;
    if (roomVipFragment == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    roomVipFragment.rv = null;
    roomVipFragment.page_refreshLayout = null;
    roomVipFragment.ivEmptyIcon = null;
    roomVipFragment.tvEmptyText = null;
    roomVipFragment.empty = null;
    roomVipFragment.ll_open_vip = null;
    roomVipFragment.btn_open = null;
  }
}
