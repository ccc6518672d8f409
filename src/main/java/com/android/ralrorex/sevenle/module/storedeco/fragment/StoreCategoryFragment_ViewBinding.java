/*
 * Connects the four view fields of a StoreCategoryFragment to the views in its inflated layout and
 * releases them again. The constructor finds each required view by id and casts it. unbind nulls
 * the fields and the stored target.
 */
package com.android.ralrorex.sevenle.module.storedeco.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class StoreCategoryFragment_ViewBinding implements Unbinder {
  /**
   * The target is kept until unbind, and null afterwards means the binding is released.
   */
  private StoreCategoryFragment target;

  @UiThread
  public StoreCategoryFragment_ViewBinding(StoreCategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or has the wrong view
    // type.
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCategoryFragment target = this.target;
    // A repeated unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGift = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
  }
}
