/*
 * Connects the four views of one reward row in the level popup's list to its view holder's fields,
 * and drops those references again on unbind.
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

public class LevelPopup$LevelPopupAdapter$LevelPopupViewHolder_ViewBinding implements Unbinder {
  private LevelPopup.LevelPopupAdapter.LevelPopupViewHolder target;

  @UiThread
  public LevelPopup$LevelPopupAdapter$LevelPopupViewHolder_ViewBinding(
      LevelPopup.LevelPopupAdapter.LevelPopupViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type; the quoted
    // text names the field in that error message.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.iv_num = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'iv_num'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.tv_life = Utils.findRequiredViewAsType(source, R.id.tv_life, "field 'tv_life'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelPopup.LevelPopupAdapter.LevelPopupViewHolder target = this.target;
    // A second call to unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.iv_num = null;
    target.mTvMoney = null;
    target.tv_life = null;
  }
}
