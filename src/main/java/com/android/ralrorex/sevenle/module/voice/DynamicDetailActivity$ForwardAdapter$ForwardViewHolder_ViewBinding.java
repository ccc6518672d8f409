/*
 * Binds the four views of a forward row (portrait, name, sex icon and time) from its layout into
 * the holder, and clears them again on unbind. Each lookup fails with an exception naming the
 * field if the id is absent or belongs to another view class.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class DynamicDetailActivity$ForwardAdapter$ForwardViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private DynamicDetailActivity.ForwardAdapter.ForwardViewHolder target;

  public DynamicDetailActivity$ForwardAdapter$ForwardViewHolder_ViewBinding(
      DynamicDetailActivity.ForwardAdapter.ForwardViewHolder target, View source) {
    this.target = target;

    target.mIvForwardUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_forward_user_portrait, "field 'mIvForwardUserPortrait'", ImageView.class);
    target.mTvForwardName = Utils.findRequiredViewAsType(source, R.id.tv_forward_name, "field 'mTvForwardName'", TextView.class);
    target.mIvForwardSex = Utils.findRequiredViewAsType(source, R.id.iv_forward_sex, "field 'mIvForwardSex'", ImageView.class);
    target.mTvForwardTime = Utils.findRequiredViewAsType(source, R.id.tv_forward_time, "field 'mTvForwardTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicDetailActivity.ForwardAdapter.ForwardViewHolder target = this.target;
    // A second unbind finds the target already dropped and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvForwardUserPortrait = null;
    target.mTvForwardName = null;
    target.mIvForwardSex = null;
    target.mTvForwardTime = null;
  }
}
