/*
 * Binds the rule page's image, title text and title bar to the activity's fields by id, failing at
 * once if any view is missing or of the wrong type. unbind clears those fields and drops the
 * activity, and throws on a second call.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RuleImageActivity_ViewBinding implements Unbinder {
  private RuleImageActivity target;

  /**
   * The decor view serves as the lookup root, so the activity's content must be set before this
   * runs.
   */
  @UiThread
  public RuleImageActivity_ViewBinding(RuleImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleImageActivity_ViewBinding(RuleImageActivity target, View source) {
    this.target = target;

    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.tvTitle = null;
    target.rl_title = null;
  }
}
