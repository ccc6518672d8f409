/*
 * Binds the title text and container layout of one StoreActivity category row to the row holder's
 * fields. No click listeners are attached, so unbind() only nulls the two fields and throws if
 * called again.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class StoreActivity$CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private StoreActivity.CategoryAdapter.CategoryViewHolder target;

  public StoreActivity$CategoryAdapter$CategoryViewHolder_ViewBinding(StoreActivity.CategoryAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    // source is the row's item view; both ids must exist in it, or the lookup throws.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreActivity.CategoryAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLl = null;
  }
}
