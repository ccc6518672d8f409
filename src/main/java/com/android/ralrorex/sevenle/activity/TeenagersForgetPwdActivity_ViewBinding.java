/*
 * Binds the five views that TeenagersForgetPwdActivity reads as fields and sends clicks on the two
 * copy links to its onViewClicked. Each listener is debounced and wrapped in NBS enter and exit
 * calls. The account and email text views are bound without listeners. unbind nulls every field,
 * detaches both listeners and throws if called twice.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TeenagersForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private TeenagersForgetPwdActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View tvCopyAccountView;
  private View tvCopyEmailView;

  public TeenagersForgetPwdActivity_ViewBinding(TeenagersForgetPwdActivity target) {
    // Uses the decor view as the root, so it needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  public TeenagersForgetPwdActivity_ViewBinding(final TeenagersForgetPwdActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    View view;
    // Found as a plain View first so the same view can take both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_copy_account, "field 'tvCopyAccount' and method 'onViewClicked'");
    target.tvCopyAccount = Utils.castView(view, R.id.tv_copy_account, "field 'tvCopyAccount'", TextView.class);
    tvCopyAccountView = view;
    // The debounced listener drops a repeat click that comes before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit surround the activity handler, so each click is traced as one action.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Plain text view; only the copy links are clickable.
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_email, "field 'tvCopyEmail' and method 'onViewClicked'");
    target.tvCopyEmail = Utils.castView(view, R.id.tv_copy_email, "field 'tvCopyEmail'", TextView.class);
    tvCopyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    TeenagersForgetPwdActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAccount = null;
    target.tvCopyAccount = null;
    target.tvEmail = null;
    target.tvCopyEmail = null;

    // Listeners are removed so the views stop referencing the activity.
    tvCopyAccountView.setOnClickListener(null);
    tvCopyAccountView = null;
    tvCopyEmailView.setOnClickListener(null);
    tvCopyEmailView = null;
  }
}
