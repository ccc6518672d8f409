/*
 * Binds a StoreActivity money row's icon, amount text and a plain View to the row holder, and
 * unbind() nulls them once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class StoreActivity$CategoryMoneyAdapter$CateGoryMoneyViewHolder_ViewBinding implements Unbinder {
  private StoreActivity.CategoryMoneyAdapter.CateGoryMoneyViewHolder target;

  public StoreActivity$CategoryMoneyAdapter$CateGoryMoneyViewHolder_ViewBinding(StoreActivity.CategoryMoneyAdapter.CateGoryMoneyViewHolder target,
      View source) {
    this.target = target;

    target.mIvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.iv_money_icon, "field 'mIvMoneyIcon'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // mView is found with findRequiredView and no cast, so any widget type under R.id.view is
    // accepted; only its presence is required.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  public void unbind() {
    StoreActivity.CategoryMoneyAdapter.CateGoryMoneyViewHolder target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMoneyIcon = null;
    target.mTvMoney = null;
    target.mView = null;
  }
}
