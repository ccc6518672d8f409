package com.android.ralrorex.sevenle.custom_view.recyclerview_gallery;

import android.view.View;
import android.view.ViewGroup;

import com.module.tools.util.PXUtil;

/**
 * Sizes the cards of a horizontal card gallery: each card is as wide as the list less the page
 * padding and the width by which the neighbouring cards show, and the first and last cards get
 * margins so that they too can sit in the middle.
 */
public class AdapterMeasureHelper {

    /** Space around each card, in dp. */
    private int mPagePadding;
    /** How much of the neighbouring cards shows on each side, in dp. */
    private int mShowLeftCardWidth;

    public void setPagePadding(int pagePadding) {
        mPagePadding = pagePadding;
    }

    public void setShowLeftCardWidth(int showLeftCardWidth) {
        mShowLeftCardWidth = showLeftCardWidth;
    }

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // itemView must already have layout params, and the list must already be laid out. For
        // example, a 1080 px list with padding 10 dp and shown width 15 dp at density 3 gives 1080
        // - 150 = 930 px.
        lp.width = parent.getWidth() - PXUtil.dip2px(2 * (mPagePadding + mShowLeftCardWidth));
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = PXUtil.dip2px(mPagePadding);
        itemView.setPadding(padding, 0, padding, 0);
        // With those numbers, edge = 30 + 45 = 75 px. The first card spans 75..1005 of 1080, which
        // leaves 75 px on the right, so it is centred.
        int edge = padding + PXUtil.dip2px(mShowLeftCardWidth);
        if (itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // Margins are reset to 0 on the middle cards because views are recycled. A single card
            // gets both margins.
            lp.leftMargin = position == 0 ? edge : 0;
            lp.rightMargin = position == itemCount - 1 ? edge : 0;
            itemView.setLayoutParams(lp);
        }
    }
}
