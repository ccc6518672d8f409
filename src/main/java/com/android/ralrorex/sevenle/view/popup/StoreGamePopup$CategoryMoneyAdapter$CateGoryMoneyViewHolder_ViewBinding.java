/*
 * Binds the three views of one payment row in the category money list to its holder's fields, and
 * clears them again in unbind. The constructor must run before unbind, and unbind can run only
 * once.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class StoreGamePopup$CategoryMoneyAdapter$CateGoryMoneyViewHolder_ViewBinding implements Unbinder {
  private StoreGamePopup.CategoryMoneyAdapter.CateGoryMoneyViewHolder target;

  @UiThread
  public StoreGamePopup$CategoryMoneyAdapter$CateGoryMoneyViewHolder_ViewBinding(StoreGamePopup.CategoryMoneyAdapter.CateGoryMoneyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view has the wrong class, so item_category_money must contain all three ids.
    target.mIvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.iv_money_icon, "field 'mIvMoneyIcon'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGamePopup.CategoryMoneyAdapter.CateGoryMoneyViewHolder target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMoneyIcon = null;
    target.mTvMoney = null;
    target.mView = null;
  }
}
