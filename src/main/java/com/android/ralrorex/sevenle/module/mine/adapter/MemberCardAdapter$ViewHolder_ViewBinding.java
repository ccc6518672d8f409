/*
 * Connects each MemberCardAdapter.ViewHolder field to its view in the inflated card layout and
 * disconnects them again. The constructor looks up every required id in the source view and casts
 * it to the field's type. unbind() then nulls those fields and the stored target. A second
 * unbind() on the same binding throws.
 */
package com.android.ralrorex.sevenle.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class MemberCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private MemberCardAdapter.ViewHolder target;

  @UiThread
  public MemberCardAdapter$ViewHolder_ViewBinding(MemberCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mIvLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_icon, "field 'mIvLevelIcon'", ImageView.class);
    target.mTvLevelStart = Utils.findRequiredViewAsType(source, R.id.tv_level_start, "field 'mTvLevelStart'", TextView.class);
    target.mTvLevelArrive = Utils.findRequiredViewAsType(source, R.id.tv_level_arrive, "field 'mTvLevelArrive'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTvGrowUp = Utils.findRequiredViewAsType(source, R.id.tv_grow_up, "field 'mTvGrowUp'", TextView.class);
    target.rl_vip_big = Utils.findRequiredViewAsType(source, R.id.rl_vip_big, "field 'rl_vip_big'", LinearLayout.class);
    target.rl_vip_desc = Utils.findRequiredViewAsType(source, R.id.rl_vip_desc, "field 'rl_vip_desc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCardAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice, so clearing happens at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the holder.
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mIvLevelIcon = null;
    target.mTvLevelStart = null;
    target.mTvLevelArrive = null;
    target.mSeekBar = null;
    target.mTvGrowUp = null;
    target.rl_vip_big = null;
    target.rl_vip_desc = null;
  }
}
