/*
 * Attaches the row views of a RecommendAdapter.NearbyViewHolder to its fields and detaches them
 * again; ButterKnife.bind in the holder's constructor creates one, and unbind undoes it.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RecommendAdapter$NearbyViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.NearbyViewHolder target;

  @UiThread
  public RecommendAdapter$NearbyViewHolder_ViewBinding(RecommendAdapter.NearbyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist in source with the stated type, and the quoted field
    // name is used only in the error raised when it does not.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'mTvAddFriend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.NearbyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws instead of running twice.
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mTvDistance = null;
    target.mTvAddFriend = null;
  }
}
