/*
 * Fills the ten view fields of a StoreActivity category detail row holder from its item view.
 * These cover a diamond section, a decoration section with both a plain ImageView and an
 * SVGAImageView for the icon, and a nested RecyclerView. Nothing is clickable here, so unbind()
 * just nulls each field and rejects a second call.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.opensource.svgaplayer.SVGAImageView;

public class StoreActivity$CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding implements Unbinder {
  private StoreActivity.CategoryDetailAdapter.CategoryDetailViewHolder target;

  public StoreActivity$CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding(StoreActivity.CategoryDetailAdapter.CategoryDetailViewHolder target,
      View source) {
    this.target = target;

    // All ten lookups are required. A layout that lacks any of these ids, or holds a different
    // widget type under one, throws IllegalStateException here.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'mTvDiamondNumber'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'mTvDiamond'", TextView.class);
    target.mLlDiamond = Utils.findRequiredViewAsType(source, R.id.ll_diamond, "field 'mLlDiamond'", LinearLayout.class);
    target.mIvDecorateIcon = Utils.findRequiredViewAsType(source, R.id.iv_decorate_icon, "field 'mIvDecorateIcon'", ImageView.class);
    // The SVGAImageView type check means a plain ImageView under sv_decorate_icon fails the cast.
    target.mSvDecorateIcon = Utils.findRequiredViewAsType(source, R.id.sv_decorate_icon, "field 'mSvDecorateIcon'", SVGAImageView.class);
    target.mTvDecorateName = Utils.findRequiredViewAsType(source, R.id.tv_decorate_name, "field 'mTvDecorateName'", TextView.class);
    // The nested list is only found here; no adapter or layout manager is attached.
    target.mRvMoney = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'mRvMoney'", RecyclerView.class);
    target.mLlDecorate = Utils.findRequiredViewAsType(source, R.id.ll_decorate, "field 'mLlDecorate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreActivity.CategoryDetailAdapter.CategoryDetailViewHolder target = this.target;
    // A second unbind() throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvDiamondNumber = null;
    target.mTvMoney = null;
    target.mTvDiamond = null;
    target.mLlDiamond = null;
    target.mIvDecorateIcon = null;
    target.mSvDecorateIcon = null;
    target.mTvDecorateName = null;
    target.mRvMoney = null;
    target.mLlDecorate = null;
  }
}
