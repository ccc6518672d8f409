/*
 * Looks up the category row's title text and container layout by id in the inflated row view and
 * stores them into the holder's fields, then sets both fields back to null when unbound.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class DecorateActivity$CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private DecorateActivity.CategoryAdapter.CategoryViewHolder target;

  public DecorateActivity$CategoryAdapter$CategoryViewHolder_ViewBinding(DecorateActivity.CategoryAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    // A required lookup fails as soon as the id is missing or has another view type, so the row
    // layout must hold both views.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DecorateActivity.CategoryAdapter.CategoryViewHolder target = this.target;
    // Since target is set to null first, a second unbind call finds it null and throws, so each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLl = null;
  }
}
