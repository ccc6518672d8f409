/*
 * Attaches the category row's title TextView and its LinearLayout container to a
 * CategoryViewHolder's fields when it is constructed, and unbind() sets both fields back to null.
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

public class StoreGameActivity$CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private StoreGameActivity.CategoryAdapter.CategoryViewHolder target;

  @UiThread
  public StoreGameActivity$CategoryAdapter$CategoryViewHolder_ViewBinding(
      StoreGameActivity.CategoryAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout has no view with this id or the view is of
    // another type, and the quoted field name is used in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGameActivity.CategoryAdapter.CategoryViewHolder target = this.target;
    // A second unbind() call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLl = null;
  }
}
