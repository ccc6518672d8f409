/*
 * Wires the sign-in screen's views into its fields and routes back-arrow clicks to its onClick.
 * The one-argument constructor uses the window's decor view as the lookup root, so the content
 * must already be in the window. unbind then reverses every assignment, including the click
 * listener.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Kept only so that unbind can remove the click listener it installed on the back arrow.
   */
  private View ivBackView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier one is
    // still being dispatched, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvConstellation = Utils.findRequiredViewAsType(source, R.id.iv_constellation, "field 'mIvConstellation'", ImageView.class);
    target.mTvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'mTvConstellation'", TextView.class);
    target.mTvSignDayNumber = Utils.findRequiredViewAsType(source, R.id.tv_sign_day_number, "field 'mTvSignDayNumber'", TextView.class);
    target.mRvCalender = Utils.findRequiredViewAsType(source, R.id.rv_calender, "field 'mRvCalender'", RecyclerView.class);
    target.mRvAward = Utils.findRequiredViewAsType(source, R.id.rv_award, "field 'mRvAward'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Throws on a repeated unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvConstellation = null;
    target.mTvConstellation = null;
    target.mTvSignDayNumber = null;
    target.mRvCalender = null;
    target.mRvAward = null;

    // Detaching the listener stops a later tap from calling onClick on an unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
