/*
 * Binds the four child views of a category detail row to the fields of its view holder, and clears
 * those fields on unbind. A binding is built with the holder and its row view, and unbind can be
 * called only once; a second call throws.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RoomCrashPopup$CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding implements Unbinder {
  private RoomCrashPopup.CategoryDetailAdapter.CategoryDetailViewHolder target;

  @UiThread
  public RoomCrashPopup$CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding(RoomCrashPopup.CategoryDetailAdapter.CategoryDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row view or
    // is bound to a different view type, so a layout mismatch shows up at bind time.
    target.mTvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'mTvDiamondNumber'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", RelativeLayout.class);
    target.iv_gou = Utils.findRequiredViewAsType(source, R.id.iv_gou, "field 'iv_gou'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomCrashPopup.CategoryDetailAdapter.CategoryDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDiamondNumber = null;
    target.mTvMoney = null;
    target.ll_item = null;
    target.iv_gou = null;
  }
}
