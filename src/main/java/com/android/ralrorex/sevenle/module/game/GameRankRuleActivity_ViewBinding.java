/*
 * Binds GameRankRuleActivity's two image views from its layout and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set. A missing or wrongly typed view fails at bind time, and unbinding twice throws.
 */
package com.android.ralrorex.sevenle.module.game;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class GameRankRuleActivity_ViewBinding implements Unbinder {
  private GameRankRuleActivity target;

  @UiThread
  public GameRankRuleActivity_ViewBinding(GameRankRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameRankRuleActivity_ViewBinding(GameRankRuleActivity target, View source) {
    this.target = target;

    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ivRule = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'ivRule'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.ivRule = null;
  }
}
