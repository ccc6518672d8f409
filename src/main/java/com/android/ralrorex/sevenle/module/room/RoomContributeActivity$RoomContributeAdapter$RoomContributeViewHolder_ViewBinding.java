/*
 * Binds the six views of one contributor row (rank, avatar, name, sex icon, level and contribution
 * count) into the fields of a RoomContributeViewHolder, and clears them again on unbind. The
 * constructor looks up each id inside the row view and writes the result straight into the
 * holder's package-visible fields. unbind nulls the same six fields and works only once, because
 * it clears its own target reference first.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RoomContributeActivity$RoomContributeAdapter$RoomContributeViewHolder_ViewBinding implements Unbinder {
  private RoomContributeActivity.RoomContributeAdapter.RoomContributeViewHolder target;

  public RoomContributeActivity$RoomContributeAdapter$RoomContributeViewHolder_ViewBinding(
      RoomContributeActivity.RoomContributeAdapter.RoomContributeViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an exception naming the field if the id is
    // missing from the row layout or has another view type, so a layout change shows up when the
    // row is created.
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvContributeNumber = Utils.findRequiredViewAsType(source, R.id.tv_contribute_number, "field 'mTvContributeNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomContributeActivity.RoomContributeAdapter.RoomContributeViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call cannot reach the holder even if
    // clearing is interrupted.
    this.target = null;

    target.mTvRank = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mTvLevel = null;
    target.mTvContributeNumber = null;
  }
}
