/*
 * Looks up the nine views of one duration row in the store price list and stores them in the
 * holder's fields, then releases them in unbind. The holder's constructor triggers this binding,
 * and the adapter fills and shows these fields afterwards. unbind clears target before touching
 * the fields, so calling it a second time throws.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class StoreGamePopup$StoreMoneyAdapter$StoreMoneyViewHolder_ViewBinding implements Unbinder {
  private StoreGamePopup.StoreMoneyAdapter.StoreMoneyViewHolder target;

  @UiThread
  public StoreGamePopup$StoreMoneyAdapter$StoreMoneyViewHolder_ViewBinding(
      StoreGamePopup.StoreMoneyAdapter.StoreMoneyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated row or the view is not
    // of the given class, and the message names the field.
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.ll_zuan = Utils.findRequiredViewAsType(source, R.id.ll_zuan, "field 'll_zuan'", LinearLayout.class);
    target.ll_gold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'll_gold'", LinearLayout.class);
    // The separator between the diamond and gold blocks needs only the View type, so no class
    // check is made.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.iv_money_icon_zuan = Utils.findRequiredViewAsType(source, R.id.iv_money_icon_zuan, "field 'iv_money_icon_zuan'", ImageView.class);
    target.tv_money_zuan = Utils.findRequiredViewAsType(source, R.id.tv_money_zuan, "field 'tv_money_zuan'", TextView.class);
    target.iv_money_icon = Utils.findRequiredViewAsType(source, R.id.iv_money_icon, "field 'iv_money_icon'", ImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGamePopup.StoreMoneyAdapter.StoreMoneyViewHolder target = this.target;
    // The target is cleared before the fields are reset, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views once unbound.
    target.mLl = null;
    target.mTvTime = null;
    target.ll_zuan = null;
    target.ll_gold = null;
    target.mView = null;
    target.iv_money_icon_zuan = null;
    target.tv_money_zuan = null;
    target.iv_money_icon = null;
    target.tv_money = null;
  }
}
