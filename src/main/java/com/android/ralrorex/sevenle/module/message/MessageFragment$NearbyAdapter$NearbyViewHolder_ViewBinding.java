/*
 * Binds the five views of one NearbyViewHolder row (an icon, name, sex image, distance text and
 * add-friend text) from the row's root view into the holder's fields, and unbind clears them; no
 * click listeners are attached here.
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

public class MessageFragment$NearbyAdapter$NearbyViewHolder_ViewBinding implements Unbinder {
  private MessageFragment.NearbyAdapter.NearbyViewHolder target;

  /**
   * Each lookup is required, so a row layout missing any of these ids, or holding a view of
   * another type, throws when the holder is bound.
   */
  @UiThread
  public MessageFragment$NearbyAdapter$NearbyViewHolder_ViewBinding(MessageFragment.NearbyAdapter.NearbyViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'mTvAddFriend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment.NearbyAdapter.NearbyViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mTvDistance = null;
    target.mTvAddFriend = null;
  }
}
