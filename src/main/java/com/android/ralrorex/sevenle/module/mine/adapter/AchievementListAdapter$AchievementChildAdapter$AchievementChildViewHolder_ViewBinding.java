/*
 * Puts the seven views of an achievement child tile into AchievementChildViewHolder and later
 * releases them. ButterKnife.bind in the holder's constructor finds this class by name and runs
 * this constructor on the inflated item view. unbind then drops every reference.
 */
package com.android.ralrorex.sevenle.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class AchievementListAdapter$AchievementChildAdapter$AchievementChildViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which marks this binding as spent.
   */
  private AchievementListAdapter.AchievementChildAdapter.AchievementChildViewHolder target;

  @UiThread
  public AchievementListAdapter$AchievementChildAdapter$AchievementChildViewHolder_ViewBinding(
      AchievementListAdapter.AchievementChildAdapter.AchievementChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the item view has no view with this id,
    // or if that view is of another type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'mTvGet'", TextView.class);
    target.mTvAdorn = Utils.findRequiredViewAsType(source, R.id.tv_adorn, "field 'mTvAdorn'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mLlUnAdorn = Utils.findRequiredViewAsType(source, R.id.ll_un_adorn, "field 'mLlUnAdorn'", LinearLayout.class);
    target.ll_seek_bar = Utils.findRequiredViewAsType(source, R.id.ll_seek_bar, "field 'll_seek_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementListAdapter.AchievementChildAdapter.AchievementChildViewHolder target = this.target;
    // Only the first unbind clears the fields. Any later call fails here, because target was
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvGet = null;
    target.mTvAdorn = null;
    target.mSeekBar = null;
    target.mLlUnAdorn = null;
    target.ll_seek_bar = null;
  }
}
