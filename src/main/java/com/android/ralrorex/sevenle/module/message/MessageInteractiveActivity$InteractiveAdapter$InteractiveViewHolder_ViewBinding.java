/*
 * Binds and releases the four views of one interactive-message row. The constructor finds each id
 * under the row's root view and stores it in the holder's fields, and unbind later sets those
 * fields back to null. The constructor must come first, and unbind can succeed only once per
 * binding.
 */
package com.android.ralrorex.sevenle.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class MessageInteractiveActivity$InteractiveAdapter$InteractiveViewHolder_ViewBinding implements Unbinder {
  private MessageInteractiveActivity.InteractiveAdapter.InteractiveViewHolder target;

  @UiThread
  public MessageInteractiveActivity$InteractiveAdapter$InteractiveViewHolder_ViewBinding(MessageInteractiveActivity.InteractiveAdapter.InteractiveViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing under source, the call fails. The quoted field
    // name is used to describe the failure.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInteractiveActivity.InteractiveAdapter.InteractiveViewHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvTime = null;
  }
}
