/*
 * Looks up the fragment's grid, refresh layout, empty-state views, banner card, banner and scroll
 * container in the inflated fragment layout and assigns them to its fields, then clears them on
 * unbind. The fragment's lifecycle methods use these fields, so the constructor must run before
 * initData touches them. The target reference is the only shared state; unbind nulls it first, so
 * a second release is rejected.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.MyBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoiceRoomFragment_ViewBinding implements Unbinder {
  private VoiceRoomFragment target;

  @UiThread
  public VoiceRoomFragment_ViewBinding(VoiceRoomFragment target, View source) {
    this.target = target;

    // Every view is required: a missing id or a view of the wrong class throws here, and the error
    // message names the quoted field.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MyBanner.class);
    target.nest = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nest'", NestedScrollView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRoomFragment target = this.target;
    // Rejects a repeated unbind, because the first call already set target to null before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mRefreshLayout = null;
    target.empty = null;
    target.tv_empty_text = null;
    target.mCardView = null;
    target.mBanner = null;
    target.nest = null;
    target.ivEmptyIcon = null;
  }
}
