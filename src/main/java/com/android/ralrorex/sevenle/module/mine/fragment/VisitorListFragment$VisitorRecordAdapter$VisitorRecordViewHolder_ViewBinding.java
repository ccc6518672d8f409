/*
 * Connects a visitor row's view holder to its row layout. The constructor looks up each row view
 * by id under the inflated item, casts it to the field's type and stores it in the holder. unbind
 * later clears the same eight fields and drops the link to the holder, so it can run only once per
 * instance.
 */
package com.android.ralrorex.sevenle.module.mine.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.LevelView;

public class VisitorListFragment$VisitorRecordAdapter$VisitorRecordViewHolder_ViewBinding implements Unbinder {
  private VisitorListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target;

  @UiThread
  public VisitorListFragment$VisitorRecordAdapter$VisitorRecordViewHolder_ViewBinding(
      VisitorListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target, View source) {
    // The holder is kept here so that unbind can find it and clear its fields.
    this.target = target;

    // Each lookup throws, with the quoted field description, if the id is missing from the row
    // layout or the view has another type. A layout edit that drops one of these ids therefore
    // breaks row creation.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mLevelView'", LevelView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.cbx = Utils.findRequiredViewAsType(source, R.id.cbx, "field 'cbx'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the holder with no references to the row's views.
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.vip = null;
    target.mTvTime = null;
    target.mLevelView = null;
    target.mLl = null;
    target.cbx = null;
  }
}
