/*
 * Butter Knife binding for the social status view holder. The constructor looks up tv_gold in the
 * item view and stores it in mTvGold, and unbind clears that field again.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class SocialStatusPopup$SocialStatusAdapter$SocialStatusViewHolder_ViewBinding implements Unbinder {
  private SocialStatusPopup.SocialStatusAdapter.SocialStatusViewHolder target;

  public SocialStatusPopup$SocialStatusAdapter$SocialStatusViewHolder_ViewBinding(SocialStatusPopup.SocialStatusAdapter.SocialStatusViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife throws, naming the field, if the view is absent or is not a TextView.
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialStatusPopup.SocialStatusAdapter.SocialStatusViewHolder target = this.target;
    // Once target has been cleared, a second unbind finds it null and throws, so bindings can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGold = null;
  }
}
