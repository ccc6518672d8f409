/*
 * Connects a medal view holder to its item view: the constructor looks up the iv_icon image and
 * stores it in mIvIcon, and unbind clears that reference and detaches the holder so that a second
 * unbind fails.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class SignInActivity$SignMedalAdapter$SignMedalViewHolder_ViewBinding implements Unbinder {
  private SignInActivity.SignMedalAdapter.SignMedalViewHolder target;

  @UiThread
  public SignInActivity$SignMedalAdapter$SignMedalViewHolder_ViewBinding(
      SignInActivity.SignMedalAdapter.SignMedalViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity.SignMedalAdapter.SignMedalViewHolder target = this.target;
    // A null target means unbind already ran, because the next line clears it, so calling unbind
    // twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
  }
}
