/*
 * Connects PhoneNumberVerifyActivity's annotated fields to the views in its layout and sends
 * clicks on the back, resend and next views to its onClick. The constructors look up each view by
 * id and fail if one is missing or has the wrong type. They keep the three clickable views so
 * unbind can detach their listeners. unbind clears every field and listener, and may run only
 * once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.PasswordUnderLineEditTextFour;

public class PhoneNumberVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target means the bindings are already
   * cleared.
   */
  private PhoneNumberVerifyActivity target;

  private View ivBackView;

  private View tvCountDownView;

  private View tvNextView;

  @UiThread
  public PhoneNumberVerifyActivity_ViewBinding(PhoneNumberVerifyActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneNumberVerifyActivity_ViewBinding(final PhoneNumberVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run. All
    // three views share one onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.code, "field 'mEtVerify'", PasswordUnderLineEditTextFour.class);
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown' and method 'onClick'");
    target.mTvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    tvCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", LinearLayout.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberVerifyActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvPhoneNumber = null;
    target.mEtVerify = null;
    target.mTvCountDown = null;
    target.mTvNext = null;

    // Detaching the listeners means the views no longer reach the activity through these anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCountDownView.setOnClickListener(null);
    tvCountDownView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
