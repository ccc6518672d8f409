/*
 * Binds the single status image of one sign-calendar cell into a SignCalenderViewHolder by id and
 * clears it in unbind(). unbind() may be called only once, because it nulls the stored target
 * first.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class SignInActivity$SignCalenderAdapter$SignCalenderViewHolder_ViewBinding implements Unbinder {
  private SignInActivity.SignCalenderAdapter.SignCalenderViewHolder target;

  @UiThread
  public SignInActivity$SignCalenderAdapter$SignCalenderViewHolder_ViewBinding(
      SignInActivity.SignCalenderAdapter.SignCalenderViewHolder target, View source) {
    this.target = target;

    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity.SignCalenderAdapter.SignCalenderViewHolder target = this.target;
    // Guards against a repeated unbind(): the first call nulls the target, so the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
  }
}
