/*
 * Binds the five views of one sign-award row into a SignAwardViewHolder and clears them again. The
 * constructor looks up each required view in the row's source view by id and casts it to the
 * field's type. unbind() may run only once after that, because it nulls the stored target before
 * it nulls every bound field.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class SignInActivity$SignAwardAdapter$SignAwardViewHolder_ViewBinding implements Unbinder {
  private SignInActivity.SignAwardAdapter.SignAwardViewHolder target;

  @UiThread
  public SignInActivity$SignAwardAdapter$SignAwardViewHolder_ViewBinding(
      SignInActivity.SignAwardAdapter.SignAwardViewHolder target, View source) {
    this.target = target;

    // A required lookup: a missing id, or a view of another type, fails here instead of leaving a
    // null field behind.
    target.mTvDayNumber = Utils.findRequiredViewAsType(source, R.id.tv_day_number, "field 'mTvDayNumber'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'mTvGet'", TextView.class);
    target.mRvMedal = Utils.findRequiredViewAsType(source, R.id.rv_medal, "field 'mRvMedal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity.SignAwardAdapter.SignAwardViewHolder target = this.target;
    // A second unbind() finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDayNumber = null;
    target.mIvIcon = null;
    target.mTvMoney = null;
    target.mTvGet = null;
    target.mRvMedal = null;
  }
}
