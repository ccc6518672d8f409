/*
 * Binds and releases the four views of a recharge row's view holder. The constructor looks each
 * view up by id in the row view and stores it in the holder's matching field. unbind clears the
 * holder reference and those fields, and it can run only once. The holder's constructor reaches
 * this class through ButterKnife.bind.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RechargeAdapter$CategoryDetailViewHolder_ViewBinding implements Unbinder {
  private RechargeAdapter.CategoryDetailViewHolder target;

  @UiThread
  public RechargeAdapter$CategoryDetailViewHolder_ViewBinding(
      RechargeAdapter.CategoryDetailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class. The quoted
    // field name is only used in that error message.
    target.mTvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'mTvDiamondNumber'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", RelativeLayout.class);
    target.iv_gou = Utils.findRequiredViewAsType(source, R.id.iv_gou, "field 'iv_gou'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAdapter.CategoryDetailViewHolder target = this.target;
    // A second unbind fails here. The target is cleared before the fields, so this binding cannot
    // release a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDiamondNumber = null;
    target.mTvMoney = null;
    target.ll_item = null;
    target.iv_gou = null;
  }
}
