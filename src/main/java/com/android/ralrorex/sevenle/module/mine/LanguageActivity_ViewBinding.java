/*
 * Looks up LanguageActivity's two language rows, their check-mark icons, the title and the
 * right-hand header button by id, and assigns them to its fields. No listeners are attached here;
 * the activity sets its own. unbind nulls the fields once and throws on any later call.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Defaults the search root to the decor view, so all six ids must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    // Each lookup below throws if its id is missing or the view is of a different type, so a
    // layout change that drops one fails at bind time.
    this.target = target;

    target.rl_language_cn = Utils.findRequiredViewAsType(source, R.id.rl_language_cn, "field 'rl_language_cn'", RelativeLayout.class);
    target.rl_language_en = Utils.findRequiredViewAsType(source, R.id.rl_language_en, "field 'rl_language_en'", RelativeLayout.class);
    target.iv_right_cn = Utils.findRequiredViewAsType(source, R.id.iv_right_cn, "field 'iv_right_cn'", ImageView.class);
    target.iv_right_en = Utils.findRequiredViewAsType(source, R.id.iv_right_en, "field 'iv_right_en'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_comment_right = Utils.findRequiredViewAsType(source, R.id.tv_comment_right, "field 'tv_comment_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity instance.
    target.rl_language_cn = null;
    target.rl_language_en = null;
    target.iv_right_cn = null;
    target.iv_right_en = null;
    target.tv_title = null;
    target.tv_comment_right = null;
  }
}
