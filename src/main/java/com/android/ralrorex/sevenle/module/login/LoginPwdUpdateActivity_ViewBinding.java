/*
 * Binds the password change screen's title, three password boxes, three eye icons, the
 * forgot-password text and the login row into LoginPwdUpdateActivity's fields. Each of the five
 * clickable views gets a debounced listener that calls the activity's single onClick with the
 * tapped view, and each is also kept in a private field of this class. unbind nulls the activity's
 * fields, then uses those private fields to remove the listeners; it may run only once.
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


/**
 * Wires the views and click handlers for LoginPwdUpdateActivity, and clears them again in unbind.
 */
public class LoginPwdUpdateActivity_ViewBinding implements Unbinder {
  private LoginPwdUpdateActivity target;

  /**
   * One field per clickable view, kept so unbind can still detach the listeners after the
   * activity's fields are cleared.
   */
  private View ivEyePreView;
  private View ivEyeNewView;
  private View ivEyeNew2View;
  private View tvForgetPwdView;
  private View llLoginView;

  @UiThread
  public LoginPwdUpdateActivity_ViewBinding(LoginPwdUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdUpdateActivity_ViewBinding(final LoginPwdUpdateActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast for the activity's
    // field, stored here and given its listener.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_pwd_pre = Utils.findRequiredViewAsType(source, R.id.et_pwd_pre, "field 'et_pwd_pre'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_pre, "field 'iv_eye_pre' and method 'onClick'");
    // castView throws if the view under iv_eye_pre is not an ImageView.
    target.iv_eye_pre = Utils.castView(view, R.id.iv_eye_pre, "field 'iv_eye_pre'", ImageView.class);
    ivEyePreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which tells them apart by the view's id.
        target.onClick(p0);
      }
    });
    target.et_pwd_new = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'et_pwd_new'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_new, "field 'iv_eye_new' and method 'onClick'");
    target.iv_eye_new = Utils.castView(view, R.id.iv_eye_new, "field 'iv_eye_new'", ImageView.class);
    ivEyeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field et_pwd_new2 is bound from the id et_pwd_new_2.
    target.et_pwd_new2 = Utils.findRequiredViewAsType(source, R.id.et_pwd_new_2, "field 'et_pwd_new2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_new_2, "field 'iv_eye_new_2' and method 'onClick'");
    target.iv_eye_new_2 = Utils.castView(view, R.id.iv_eye_new_2, "field 'iv_eye_new_2'", ImageView.class);
    ivEyeNew2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id ll_login fills the field mLlLogin, and its view must be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onClick'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    llLoginView = view;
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
    LoginPwdUpdateActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_pwd_pre = null;
    target.iv_eye_pre = null;
    target.et_pwd_new = null;
    target.iv_eye_new = null;
    target.et_pwd_new2 = null;
    target.iv_eye_new_2 = null;
    target.tv_forget_pwd = null;
    target.mLlLogin = null;

    // The constructor set all five fields, so none is null on the first unbind.
    ivEyePreView.setOnClickListener(null);
    ivEyePreView = null;
    ivEyeNewView.setOnClickListener(null);
    ivEyeNewView = null;
    ivEyeNew2View.setOnClickListener(null);
    ivEyeNew2View = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
  }
}
