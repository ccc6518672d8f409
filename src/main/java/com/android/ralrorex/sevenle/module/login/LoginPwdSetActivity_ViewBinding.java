/*
 * Binds LoginPwdSetActivity's annotated fields to views found under a root view and sends taps on
 * the login button to the activity's onClick. Only that button gets a listener, so it is the one
 * view kept for unbind to detach. unbind clears the fields and may run once.
 */
package com.android.ralrorex.sevenle.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class LoginPwdSetActivity_ViewBinding implements Unbinder {
  private LoginPwdSetActivity target;

  private View loginView;

  @UiThread
  public LoginPwdSetActivity_ViewBinding(LoginPwdSetActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdSetActivity_ViewBinding(final LoginPwdSetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description when the id is missing from the layout.
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onClick'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    loginView = view;
    // Taps are debounced before they reach onClick, whose switch handles only ll_login.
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
    LoginPwdSetActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtVerify = null;
    target.tv_title = null;
    target.tv_label = null;
    target.tv_login = null;
    target.mLlLogin = null;

    // Detaching the listener keeps taps after unbinding from reaching the cleared activity fields.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
