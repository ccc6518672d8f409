/*
 * Connects a TeenagersActivity to its layout: the constructor finds five views by id, stores them
 * in the activity's fields, and sends taps on the operator button and the update-password text to
 * the activity's onViewClicked. unbind undoes this by clearing the fields and the two click
 * listeners, and it can run only once per binding.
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

public class TeenagersActivity_ViewBinding implements Unbinder {
  private TeenagersActivity target;

  /**
   * Kept only so unbind can remove their click listeners after the activity's fields are cleared.
   */
  private View btnOperatorView;
  private View tvUpdatePwdView;

  @UiThread
  public TeenagersActivity_ViewBinding(TeenagersActivity target) {
    // The views are searched from the window's decor view, so the layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenagersActivity_ViewBinding(final TeenagersActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleTeenager = Utils.findRequiredViewAsType(source, R.id.tv_title_teenager, "field 'tvTitleTeenager'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_operator, "field 'btnOperator' and method 'onViewClicked'");
    target.btnOperator = Utils.castView(view, R.id.btn_operator, "field 'btnOperator'", Button.class);
    btnOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_pwd, "field 'tvUpdatePwd' and method 'onViewClicked'");
    target.tvUpdatePwd = Utils.castView(view, R.id.tv_update_pwd, "field 'tvUpdatePwd'", TextView.class);
    tvUpdatePwdView = view;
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
    TeenagersActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleTeenager = null;
    target.tvContent = null;
    target.btnOperator = null;
    target.tvUpdatePwd = null;

    btnOperatorView.setOnClickListener(null);
    btnOperatorView = null;
    tvUpdatePwdView.setOnClickListener(null);
    tvUpdatePwdView = null;
  }
}
