/*
 * Connects the teen-mode password screen's fields and clicks to its layout. The constructor finds
 * the title, forget-password text and OK button in the source view, stores them in the activity's
 * fields and routes both clicks to the activity's onViewClicked, which tells them apart by the
 * view passed in. unbind reverses this exactly once, clearing the fields and the listeners.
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

public class TeenagersSetPwdActivity_ViewBinding implements Unbinder {
  private TeenagersSetPwdActivity target;

  private View view2131297656;

  private View view2131296398;

  public TeenagersSetPwdActivity_ViewBinding(TeenagersSetPwdActivity target) {
    // With no source view given, views are found in the whole window's decor view, so the activity
    // must have set its content before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TeenagersSetPwdActivity_ViewBinding(final TeenagersSetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout has no view with that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tv_forget' and method 'onViewClicked'");
    target.tv_forget = Utils.castView(view, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    // The view is kept here so unbind can still remove its listener after the activity's field has
    // been cleared.
    view2131297656 = view;
    // The debouncing listener ignores further clicks until the current one has been handled; the
    // instrumentation's enter and exit calls bracket the forwarded click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    view2131296398 = view;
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
    TeenagersSetPwdActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_forget = null;
    target.btn_ok = null;

    // The kept views are used here because the target's fields were set to null just above.
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
  }
}
