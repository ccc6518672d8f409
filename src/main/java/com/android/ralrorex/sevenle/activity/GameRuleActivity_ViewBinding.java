/*
 * Connects GameRuleActivity's annotated fields and its onViewClicked handler to the views of its
 * layout, and releases them in unbind. Six views are looked up by id and cast. Only iv_left and
 * iv_right get a debounced click listener, which forwards to onViewClicked between NBS click
 * hooks. Those two views are kept here so unbind can clear their listeners.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class GameRuleActivity_ViewBinding implements Unbinder {
  private GameRuleActivity target;

  /**
   * Held apart from the activity fields so unbind can still detach their listeners after nulling
   * those fields.
   */
  private View ivLeftView;
  private View ivRightView;

  public GameRuleActivity_ViewBinding(GameRuleActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public GameRuleActivity_ViewBinding(final GameRuleActivity target, View source) {
    this.target = target;

    View view;
    // The view with id iv_back must be a BackButton, or the lookup throws.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Repeat taps are dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Plain fields are only looked up and cast; a missing id or wrong type throws.
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ivRule = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'ivRule'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameRuleActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.llCheck = null;
    target.iv_bg = null;
    target.ivRule = null;

    // Removing the listeners lets these views drop their references to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
