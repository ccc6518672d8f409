/*
 * Puts the one nested RecyclerView of an outer achievement row into AchievementViewHolder when
 * ButterKnife.bind runs in the holder's constructor. unbind clears that reference once.
 */
package com.android.ralrorex.sevenle.module.mine.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class AchievementListAdapter$AchievementViewHolder_ViewBinding implements Unbinder {
  private AchievementListAdapter.AchievementViewHolder target;

  @UiThread
  public AchievementListAdapter$AchievementViewHolder_ViewBinding(AchievementListAdapter.AchievementViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming mRvChildItem, if the inflated row has no view with this id or that view is
    // not a RecyclerView.
    target.mRvChildItem = Utils.findRequiredViewAsType(source, R.id.rv_child_item, "field 'mRvChildItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementListAdapter.AchievementViewHolder target = this.target;
    // After the first unbind, target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChildItem = null;
  }
}
