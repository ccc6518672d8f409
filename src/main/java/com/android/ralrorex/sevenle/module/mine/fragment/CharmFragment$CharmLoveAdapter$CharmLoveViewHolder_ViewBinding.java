/*
 * Binds the views of one ranking row into the fields of a CharmLoveViewHolder, and later clears
 * them. The constructor looks up each view by id inside the row's root view and stores it on the
 * holder. unbind drops its own reference first and then nulls every holder field, so a second
 * unbind call fails instead of repeating.
 */
package com.android.ralrorex.sevenle.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * Ties one holder to the views found in one inflated row; an instance is meant to be unbound once.
 */
public class CharmFragment$CharmLoveAdapter$CharmLoveViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  private CharmFragment.CharmLoveAdapter.CharmLoveViewHolder target;

  @UiThread
  public CharmFragment$CharmLoveAdapter$CharmLoveViewHolder_ViewBinding(
      CharmFragment.CharmLoveAdapter.CharmLoveViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is absent or the
    // view has another type, so a layout change surfaces at bind time, not later as a null.
    target.mIvRanking = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'mIvRanking'", ImageView.class);
    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    // The divider is kept as a plain View, so no type check is applied to it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.iv_level_bg = Utils.findRequiredViewAsType(source, R.id.iv_level_bg, "field 'iv_level_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then nulled before the holder fields are cleared, so any
    // later call sees null and throws at once.
    CharmFragment.CharmLoveAdapter.CharmLoveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping the row views alive after unbinding.
    target.mIvRanking = null;
    target.mTvRanking = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mTvLevel = null;
    target.mTvNumber = null;
    target.mLlBg = null;
    target.line = null;
    target.iv_level_bg = null;
  }
}
