/*
 * Binds the six row views of one capsule egg record holder to its fields by resource id, and
 * clears them again on unbind. The constructor finds each view under source and stores it on
 * target. unbind nulls those same fields and can run only once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class CapsuleEggRecordActivity$CapsuleEggRecordAdapter$CapsuleEggRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind so a second unbind can be detected.
   */
  private CapsuleEggRecordActivity.CapsuleEggRecordAdapter.CapsuleEggRecordViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is absent or the view has another
   * type. A row layout missing any of these six ids therefore cannot be bound.
   */
  public CapsuleEggRecordActivity$CapsuleEggRecordAdapter$CapsuleEggRecordViewHolder_ViewBinding(
      CapsuleEggRecordActivity.CapsuleEggRecordAdapter.CapsuleEggRecordViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mIvAwardIcon = Utils.findRequiredViewAsType(source, R.id.iv_award_icon, "field 'mIvAwardIcon'", ImageView.class);
    target.mLlCapsuleEgg = Utils.findRequiredViewAsType(source, R.id.ll_capsule_egg, "field 'mLlCapsuleEgg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CapsuleEggRecordActivity.CapsuleEggRecordAdapter.CapsuleEggRecordViewHolder target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvMoney = null;
    target.mTvTime = null;
    target.mTvCountDown = null;
    target.mIvAwardIcon = null;
    target.mLlCapsuleEgg = null;
  }
}
