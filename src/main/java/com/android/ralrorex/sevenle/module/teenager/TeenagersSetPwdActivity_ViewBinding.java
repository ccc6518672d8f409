/*
 * Binds a TeenagersSetPwdActivity to its layout: the title, the forget link, the OK button and the
 * password widget are assigned to the activity's fields, and taps on the forget link and the OK
 * button go to onViewClicked. The prompt title is not bound here, because the activity looks it up
 * itself. unbind clears the four fields and both listeners, and it throws if called twice.
 */
package com.android.ralrorex.sevenle.module.teenager;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.PasswordUnderLineEditTextFour;

public class TeenagersSetPwdActivity_ViewBinding implements Unbinder {
  private TeenagersSetPwdActivity target;

  /**
   * Kept so unbind can remove the two listeners.
   */
  private View tvForgetView;
  private View btnOkView;

  @UiThread
  public TeenagersSetPwdActivity_ViewBinding(TeenagersSetPwdActivity target) {
    // Looks views up from the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenagersSetPwdActivity_ViewBinding(final TeenagersSetPwdActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tv_forget' and method 'onViewClicked'");
    target.tv_forget = Utils.castView(view, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The password widget gets no listener here, because the activity attaches its own completion
    // listener.
    target.pswView = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'pswView'", PasswordUnderLineEditTextFour.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagersSetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tv_forget = null;
    target.btn_ok = null;
    target.pswView = null;

    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
