/*
 * Binds the five views of one decoration item row, found by id inside the row's view, onto the
 * holder's fields, and clears them again on unbind. The constructor does every lookup up front, so
 * a layout missing any of these ids fails when the holder is built rather than later when the row
 * is filled. Call the constructor once, then unbind at most once, since a second unbind throws.
 */
package com.android.ralrorex.sevenle.module.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.opensource.svgaplayer.SVGAImageView;

public class StoreGameActivity$CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets this to null, which marks the binding as cleared.
   */
  private StoreGameActivity.CategoryDetailAdapter.CategoryDetailViewHolder target;

  @UiThread
  public StoreGameActivity$CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding(
      StoreGameActivity.CategoryDetailAdapter.CategoryDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mIvDecorateIcon = Utils.findRequiredViewAsType(source, R.id.iv_decorate_icon, "field 'mIvDecorateIcon'", ImageView.class);
    target.mSvDecorateIcon = Utils.findRequiredViewAsType(source, R.id.sv_decorate_icon, "field 'mSvDecorateIcon'", SVGAImageView.class);
    target.mTvDecorateName = Utils.findRequiredViewAsType(source, R.id.tv_decorate_name, "field 'mTvDecorateName'", TextView.class);
    target.mRvMoney = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'mRvMoney'", RecyclerView.class);
    target.mLlDecorate = Utils.findRequiredViewAsType(source, R.id.ll_decorate, "field 'mLlDecorate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGameActivity.CategoryDetailAdapter.CategoryDetailViewHolder target = this.target;
    // A repeated unbind fails here with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDecorateIcon = null;
    target.mSvDecorateIcon = null;
    target.mTvDecorateName = null;
    target.mRvMoney = null;
    target.mLlDecorate = null;
  }
}
