/*
 * Binds the icon, the amount text and a plain view of one currency row onto its holder's fields,
 * and sets them to null on unbind. The constructor runs first, then unbind at most once; a second
 * unbind throws.
 */
package com.android.ralrorex.sevenle.module.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class StoreGameActivity$CategoryMoneyAdapter$CateGoryMoneyViewHolder_ViewBinding implements Unbinder {
  private StoreGameActivity.CategoryMoneyAdapter.CateGoryMoneyViewHolder target;

  @UiThread
  public StoreGameActivity$CategoryMoneyAdapter$CateGoryMoneyViewHolder_ViewBinding(
      StoreGameActivity.CategoryMoneyAdapter.CateGoryMoneyViewHolder target, View source) {
    this.target = target;

    target.mIvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.iv_money_icon, "field 'mIvMoneyIcon'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // mView is looked up with no type check, so any View at this id is accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGameActivity.CategoryMoneyAdapter.CateGoryMoneyViewHolder target = this.target;
    // Copying target to a local first lets the field be cleared before the holder's fields, while
    // the local still reaches them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMoneyIcon = null;
    target.mTvMoney = null;
    target.mView = null;
  }
}
