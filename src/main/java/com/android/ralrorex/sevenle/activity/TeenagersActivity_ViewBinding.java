/*
 * Binds the five views that TeenagersActivity reads as fields and routes clicks on the button and
 * on the change-password link to its onViewClicked. Each click handler is wrapped in NBS enter and
 * exit calls. unbind nulls the fields and removes the two listeners, and a second call throws.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TeenagersActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone.
   */
  private TeenagersActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View btnOperatorView;
  private View tvUpdatePwdView;

  public TeenagersActivity_ViewBinding(TeenagersActivity target) {
    // The decor view only holds these ids once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TeenagersActivity_ViewBinding(final TeenagersActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleTeenager = Utils.findRequiredViewAsType(source, R.id.tv_title_teenager, "field 'tvTitleTeenager'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // Looked up as a plain View first, because the same view gets both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_operator, "field 'btnOperator' and method 'onViewClicked'");
    target.btnOperator = Utils.castView(view, R.id.btn_operator, "field 'btnOperator'", Button.class);
    btnOperatorView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit surround the target's handler, so the click is timed as one action.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_pwd, "field 'tvUpdatePwd' and method 'onViewClicked'");
    target.tvUpdatePwd = Utils.castView(view, R.id.tv_update_pwd, "field 'tvUpdatePwd'", TextView.class);
    tvUpdatePwdView = view;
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
    TeenagersActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleTeenager = null;
    target.tvContent = null;
    target.btnOperator = null;
    target.tvUpdatePwd = null;

    // Removing the listeners drops their references to the activity.
    btnOperatorView.setOnClickListener(null);
    btnOperatorView = null;
    tvUpdatePwdView.setOnClickListener(null);
    tvUpdatePwdView = null;
  }
}
