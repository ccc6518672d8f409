/*
 * Connects the view fields of a DecorateFragment to the views in its inflated layout and releases
 * them again. The constructor looks up each of the five required views by id and casts it to the
 * field's type. unbind clears those fields.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DecorateFragment_ViewBinding implements Unbinder {
  /**
   * This field is kept until unbind. Setting it to null there marks the binding as released.
   */
  private DecorateFragment target;

  @UiThread
  public DecorateFragment_ViewBinding(DecorateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has another type. The layout must therefore contain all five views.
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorateFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references means the fragment keeps no views after unbinding.
    target.rvGift = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
    target.mRefreshLayout = null;
  }
}
