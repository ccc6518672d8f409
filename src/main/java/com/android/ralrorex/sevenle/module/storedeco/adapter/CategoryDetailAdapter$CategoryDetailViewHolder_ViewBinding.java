/*
 * Attaches the four views of a category detail row to its view holder's fields, looking each up by
 * id in the row view and checking its type. unbind clears those fields and may run only once per
 * binding.
 */
package com.android.ralrorex.sevenle.module.storedeco.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;

public class CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding implements Unbinder {
  private CategoryDetailAdapter.CategoryDetailViewHolder target;

  @UiThread
  public CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding(CategoryDetailAdapter.CategoryDetailViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the exception ButterKnife throws when the id is missing or
    // the view has another type, so a layout without any of these ids fails as soon as the holder
    // is built.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", SvgaAndImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.mTvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'mTvDiamond'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailAdapter.CategoryDetailViewHolder target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind call throws
    // here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.tv_name = null;
    target.mTvDiamond = null;
    target.tv_type = null;
  }
}
