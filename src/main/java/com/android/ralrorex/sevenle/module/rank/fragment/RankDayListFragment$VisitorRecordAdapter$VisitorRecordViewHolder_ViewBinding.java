/*
 * Looks up the five views of one rank list row inside the row's root view and assigns them to the
 * view holder's fields, and clears them again on unbind. The constructor must run before the
 * holder's fields are read, and unbind may run only once.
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

public class RankDayListFragment$VisitorRecordAdapter$VisitorRecordViewHolder_ViewBinding implements Unbinder {
  private RankDayListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target;

  @UiThread
  public RankDayListFragment$VisitorRecordAdapter$VisitorRecordViewHolder_ViewBinding(
      RankDayListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the stated
    // class, so a layout change fails when the holder is created rather than on first use.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.iv_gift_type = Utils.findRequiredViewAsType(source, R.id.iv_gift_type, "field 'iv_gift_type'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.tv_charm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tv_charm'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankDayListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.iv_gift_type = null;
    target.mTvName = null;
    target.tv_charm = null;
    target.index = null;
  }
}
