/*
 * Finds the five views of one ranking row inside the row's inflated view and stores them in the
 * holder's fields, then clears them again on unbind. Each lookup throws with the field's name if
 * the id is missing or the view has the wrong type, so a layout mismatch fails when the row is
 * bound rather than as a later null field.
 */
package com.android.ralrorex.sevenle.module.rank.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RankListFragment$VisitorRecordAdapter$VisitorRecordViewHolder_ViewBinding implements Unbinder {
  private RankListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target;

  @UiThread
  public RankListFragment$VisitorRecordAdapter$VisitorRecordViewHolder_ViewBinding(
      RankListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target, View source) {
    // The stored target is what unbind later clears; while it is non-null the bindings count as
    // live.
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.iv_gift_type = Utils.findRequiredViewAsType(source, R.id.iv_gift_type, "field 'iv_gift_type'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.tv_charm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tv_charm'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the holder outlive its row views without keeping them
    // alive.
    target.mIvIcon = null;
    target.iv_gift_type = null;
    target.mTvName = null;
    target.tv_charm = null;
    target.index = null;
  }
}
