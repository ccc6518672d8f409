/*
 * Binds RoomBottleRankFragment's five view fields to views found by id in the inflated layout, and
 * clears them again on unbind. ButterKnife.bind in doInflateContentView creates this binding, and
 * it can be unbound only once.
 */
package com.android.ralrorex.sevenle.module.room.fragment;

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

public class RoomBottleRankFragment_ViewBinding implements Unbinder {
  private RoomBottleRankFragment target;

  @UiThread
  public RoomBottleRankFragment_ViewBinding(RoomBottleRankFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has a different class.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBottleRankFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null; refreshRank checks page_refreshLayout for
    // null before finishing its animations.
    target.rv = null;
    target.page_refreshLayout = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
  }
}
