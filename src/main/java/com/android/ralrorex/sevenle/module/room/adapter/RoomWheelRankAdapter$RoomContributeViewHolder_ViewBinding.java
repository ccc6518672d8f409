/*
 * Attaches the rank row views of a RoomContributeViewHolder and later detaches them. The
 * constructor looks up each required view by id under the item root and stores it in the holder's
 * field. unbind then sets every one of those fields back to null. A binding object can be unbound
 * only once.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * Holds the holder from construction until unbind, so the null check there can tell whether unbind
 * already ran.
 */
public class RoomWheelRankAdapter$RoomContributeViewHolder_ViewBinding implements Unbinder {
  private RoomWheelRankAdapter.RoomContributeViewHolder target;

  @UiThread
  public RoomWheelRankAdapter$RoomContributeViewHolder_ViewBinding(
      RoomWheelRankAdapter.RoomContributeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name goes into that error. So the item layout must contain all fifteen ids with
    // matching view types.
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mIvRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'mIvRank'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.iv_gift1 = Utils.findRequiredViewAsType(source, R.id.iv_gift1, "field 'iv_gift1'", ImageView.class);
    target.iv_gift2 = Utils.findRequiredViewAsType(source, R.id.iv_gift2, "field 'iv_gift2'", ImageView.class);
    target.iv_gift3 = Utils.findRequiredViewAsType(source, R.id.iv_gift3, "field 'iv_gift3'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.gift_num3 = Utils.findRequiredViewAsType(source, R.id.gift_num3, "field 'gift_num3'", TextView.class);
    target.gift_num2 = Utils.findRequiredViewAsType(source, R.id.gift_num2, "field 'gift_num2'", TextView.class);
    target.gift_num1 = Utils.findRequiredViewAsType(source, R.id.gift_num1, "field 'gift_num1'", TextView.class);
    target.rl_gift1 = Utils.findRequiredViewAsType(source, R.id.rl_gift1, "field 'rl_gift1'", RelativeLayout.class);
    target.rl_gift2 = Utils.findRequiredViewAsType(source, R.id.rl_gift2, "field 'rl_gift2'", RelativeLayout.class);
    target.rl_gift3 = Utils.findRequiredViewAsType(source, R.id.rl_gift3, "field 'rl_gift3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomWheelRankAdapter.RoomContributeViewHolder target = this.target;
    // A second call to unbind throws rather than doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder first marks this binding as spent before its fields are released.
    this.target = null;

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
    target.rl_gift1 = null;
    target.rl_gift2 = null;
    target.rl_gift3 = null;
  }
}
