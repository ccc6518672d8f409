/*
 * Looks up each of the five views of one grid item inside the inflated item view, casts it to the
 * type of its field and stores it on the holder; unbind clears them again. The constructor must
 * run before the adapter reads any holder field.
 */
package com.android.ralrorex.sevenle.module.game;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;

public class PackageGameActivity$CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding implements Unbinder {
  private PackageGameActivity.CategoryDetailAdapter.CategoryDetailViewHolder target;

  @UiThread
  public PackageGameActivity$CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding(
      PackageGameActivity.CategoryDetailAdapter.CategoryDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the layout or the view has
    // another type. A layout change therefore fails when the holder is created, not later as a
    // null field.
    target.mTvUsing = Utils.findRequiredViewAsType(source, R.id.tv_using, "field 'mTvUsing'", TextView.class);
    target.mSvIcon = Utils.findRequiredViewAsType(source, R.id.sv_icon, "field 'mSvIcon'", SvgaAndImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only the first unbind does any work. Because the target reference is cleared before the
    // fields, a second call finds null and throws.
    PackageGameActivity.CategoryDetailAdapter.CategoryDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUsing = null;
    target.mSvIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.ll_content = null;
  }
}
