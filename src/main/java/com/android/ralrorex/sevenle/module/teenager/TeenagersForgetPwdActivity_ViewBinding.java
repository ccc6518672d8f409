/*
 * Binds a TeenagersForgetPwdActivity to its layout: five text views are found by id and assigned
 * to the activity's fields, and the two copy views get click listeners that forward to
 * onViewClicked. unbind clears those fields and listeners, and it throws if called a second time.
 */
package com.android.ralrorex.sevenle.module.teenager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class TeenagersForgetPwdActivity_ViewBinding implements Unbinder {
  private TeenagersForgetPwdActivity target;

  /**
   * Held only so unbind can detach the listeners set below.
   */
  private View tvCopyAccountView;
  private View tvCopyEmailView;

  @UiThread
  public TeenagersForgetPwdActivity_ViewBinding(TeenagersForgetPwdActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenagersForgetPwdActivity_ViewBinding(final TeenagersForgetPwdActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    View view;
    // Found as a plain View first, because it is needed both for the typed field and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_copy_account, "field 'tvCopyAccount' and method 'onViewClicked'");
    target.tvCopyAccount = Utils.castView(view, R.id.tv_copy_account, "field 'tvCopyAccount'", TextView.class);
    tvCopyAccountView = view;
    // The debouncing listener drops a tap that arrives while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_email, "field 'tvCopyEmail' and method 'onViewClicked'");
    target.tvCopyEmail = Utils.castView(view, R.id.tv_copy_email, "field 'tvCopyEmail'", TextView.class);
    tvCopyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagersForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated call hits the exception above.
    this.target = null;

    target.tvTitle = null;
    target.tvAccount = null;
    target.tvCopyAccount = null;
    target.tvEmail = null;
    target.tvCopyEmail = null;

    tvCopyAccountView.setOnClickListener(null);
    tvCopyAccountView = null;
    tvCopyEmailView.setOnClickListener(null);
    tvCopyEmailView = null;
  }
}
