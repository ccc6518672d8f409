/*
 * Binds LoginPwdPhoneActivity's annotated fields to views found under a root view and routes
 * clicks on four views to the activity's onClick. It keeps its own references to those clickable
 * views so unbind can detach their listeners after the target's fields are cleared. unbind may be
 * called once; a second call throws.
 */
package com.android.ralrorex.sevenle.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;

public class LoginPwdPhoneActivity_ViewBinding implements Unbinder {
  private LoginPwdPhoneActivity target;

  /**
   * These four view fields exist only so unbind can remove the click listeners; the target's
   * fields are nulled first.
   */
  private View ivBackView;

  private View ivDeletePhoneView;

  private View getVerifyView;

  private View loginView;

  @UiThread
  public LoginPwdPhoneActivity_ViewBinding(LoginPwdPhoneActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdPhoneActivity_ViewBinding(final LoginPwdPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a missing view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.iv_back, "field 'mIbBack'", BackButton.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat taps, then forwards to the one onClick, which
    // uses view.getId() to pick a branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit fields get no listener; their behaviour comes from the watchers added in
    // doInitViews.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'mIvDeletePhone' and method 'onClick'");
    target.mIvDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'mIvDeletePhone'", ImageView.class);
    ivDeletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'mTvGetVerify' and method 'onClick'");
    target.mTvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'mTvGetVerify'", TextView.class);
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onClick'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    loginView = view;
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
    LoginPwdPhoneActivity target = this.target;
    // A cleared target marks an earlier unbind, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mEtPhone = null;
    target.mIvDeletePhone = null;
    target.mEtVerify = null;
    target.mTvGetVerify = null;
    target.mLlLogin = null;

    // Removing the listeners stops taps after unbinding from reaching the activity, whose view
    // fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeletePhoneView.setOnClickListener(null);
    ivDeletePhoneView = null;
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
