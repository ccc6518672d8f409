/*
 * Fills InviteRuleActivity's two view fields by id lookup under a root view, and unbind clears
 * them again. The one-argument constructor searches the decor view, so the content layout must be
 * set first.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;

/**
 * Binds InviteRuleActivity's background and back button. It registers no click listeners.
 */
public class InviteRuleActivity_ViewBinding implements Unbinder {
  private InviteRuleActivity target;

  public InviteRuleActivity_ViewBinding(InviteRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteRuleActivity_ViewBinding(InviteRuleActivity target, View source) {
    this.target = target;

    // Throws when iv_bg or iv_back is missing under source or has another type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
  }

  @Override
  public void unbind() {
    InviteRuleActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's ivBg and ivBack are null and must not be read.
    target.ivBg = null;
    target.ivBack = null;
  }
}
