/*
 * Binds LoginPwdSetTwoActivity's views. The constructor finds each required view under the source
 * view, assigns it to the activity's field, and sends ll_login clicks to the activity's onClick
 * through a debouncing listener. unbind clears those fields and that listener.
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

public class LoginPwdSetTwoActivity_ViewBinding implements Unbinder {
  private LoginPwdSetTwoActivity target;

  private View viewLlLogin;

  @UiThread
  public LoginPwdSetTwoActivity_ViewBinding(LoginPwdSetTwoActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdSetTwoActivity_ViewBinding(final LoginPwdSetTwoActivity target, View source) {
    this.target = target;

    View view;
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    // A single ll_login lookup fills the mLlLogin field and carries the click listener; it is also
    // kept in viewLlLogin so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onClick'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    viewLlLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPwdSetTwoActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtVerify = null;
    target.tv_title = null;
    target.tv_label = null;
    target.tv_login = null;
    target.mLlLogin = null;

    viewLlLogin.setOnClickListener(null);
    viewLlLogin = null;
  }
}
