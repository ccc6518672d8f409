/*
 * Binds a capsule egg list item's views into its view holder with ButterKnife. The constructor
 * looks up ten views by id in the item's root and stores each one, type-checked, in a holder
 * field. unbind sets those fields back to null, and it is allowed once per binding.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class CapsuleEggActivity$CapsuleEggAdapter$CapsuleEggViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been cleared.
   */
  private CapsuleEggActivity.CapsuleEggAdapter.CapsuleEggViewHolder target;

  public CapsuleEggActivity$CapsuleEggAdapter$CapsuleEggViewHolder_ViewBinding(
      CapsuleEggActivity.CapsuleEggAdapter.CapsuleEggViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class, naming the field from the description string.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvMoneyType = Utils.findRequiredViewAsType(source, R.id.iv_money_type, "field 'mIvMoneyType'", ImageView.class);
    target.mTvAttendNumber = Utils.findRequiredViewAsType(source, R.id.tv_attend_number, "field 'mTvAttendNumber'", TextView.class);
    target.mLlAttend = Utils.findRequiredViewAsType(source, R.id.ll_attend, "field 'mLlAttend'", LinearLayout.class);
    target.mTvExchangeNumber = Utils.findRequiredViewAsType(source, R.id.tv_exchange_number, "field 'mTvExchangeNumber'", TextView.class);
    target.mLlExchange = Utils.findRequiredViewAsType(source, R.id.ll_exchange, "field 'mLlExchange'", LinearLayout.class);
    target.mTvCapsuleEggNumber = Utils.findRequiredViewAsType(source, R.id.tv_capsule_egg_number, "field 'mTvCapsuleEggNumber'", TextView.class);
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    target.mTvTimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_time_status, "field 'mTvTimeStatus'", TextView.class);
    target.mRlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CapsuleEggActivity.CapsuleEggAdapter.CapsuleEggViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a second unbind fails at the
    // check above.
    this.target = null;

    target.mTvPrice = null;
    target.mIvMoneyType = null;
    target.mTvAttendNumber = null;
    target.mLlAttend = null;
    target.mTvExchangeNumber = null;
    target.mLlExchange = null;
    target.mTvCapsuleEggNumber = null;
    target.mTvExchange = null;
    target.mTvTimeStatus = null;
    target.mRlTime = null;
  }
}
