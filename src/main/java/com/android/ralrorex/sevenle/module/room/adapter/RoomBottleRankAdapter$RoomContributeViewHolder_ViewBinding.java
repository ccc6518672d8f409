/*
 * Binds and releases the nineteen views of a ranking row's view holder. The constructor looks each
 * view up by id in the row view, checks its class, and stores it in the matching holder field.
 * unbind sets the holder reference and every one of those fields back to null, and it can run only
 * once. The holder's constructor reaches this class through ButterKnife.bind.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RoomBottleRankAdapter$RoomContributeViewHolder_ViewBinding implements Unbinder {
  private RoomBottleRankAdapter.RoomContributeViewHolder target;

  @UiThread
  public RoomBottleRankAdapter$RoomContributeViewHolder_ViewBinding(
      RoomBottleRankAdapter.RoomContributeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view has another
    // class. The holder inflates one of three layouts, so every one of them must carry all
    // nineteen ids.
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mIvRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'mIvRank'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.iv_gift1 = Utils.findRequiredViewAsType(source, R.id.iv_gift1, "field 'iv_gift1'", ImageView.class);
    target.iv_gift2 = Utils.findRequiredViewAsType(source, R.id.iv_gift2, "field 'iv_gift2'", ImageView.class);
    target.iv_gift3 = Utils.findRequiredViewAsType(source, R.id.iv_gift3, "field 'iv_gift3'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    // The gift counts are looked up from third to first. This order has no effect, since no lookup
    // depends on another.
    target.gift_num3 = Utils.findRequiredViewAsType(source, R.id.gift_num3, "field 'gift_num3'", TextView.class);
    target.gift_num2 = Utils.findRequiredViewAsType(source, R.id.gift_num2, "field 'gift_num2'", TextView.class);
    target.gift_num1 = Utils.findRequiredViewAsType(source, R.id.gift_num1, "field 'gift_num1'", TextView.class);
    target.tv_diff = Utils.findRequiredViewAsType(source, R.id.tv_diff, "field 'tv_diff'", TextView.class);
    target.rl_gift1 = Utils.findRequiredViewAsType(source, R.id.rl_gift1, "field 'rl_gift1'", RelativeLayout.class);
    target.rl_gift2 = Utils.findRequiredViewAsType(source, R.id.rl_gift2, "field 'rl_gift2'", RelativeLayout.class);
    target.rl_gift3 = Utils.findRequiredViewAsType(source, R.id.rl_gift3, "field 'rl_gift3'", RelativeLayout.class);
    target.ll_diff = Utils.findRequiredViewAsType(source, R.id.ll_diff, "field 'll_diff'", LinearLayout.class);
    target.ll_gift_nums = Utils.findRequiredViewAsType(source, R.id.ll_gift_nums, "field 'll_gift_nums'", LinearLayout.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then cleared first, so a second call throws instead of working on a
    // released holder.
    RoomBottleRankAdapter.RoomContributeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mTvRank = null;
    target.mIvRank = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.iv_gift1 = null;
    target.iv_gift2 = null;
    target.iv_gift3 = null;
    target.mTvLevel = null;
    target.gift_num3 = null;
    target.gift_num2 = null;
    target.gift_num1 = null;
    target.tv_diff = null;
    target.rl_gift1 = null;
    target.rl_gift2 = null;
    target.rl_gift3 = null;
    target.ll_diff = null;
    target.ll_gift_nums = null;
    target.rl_item = null;
  }
}
