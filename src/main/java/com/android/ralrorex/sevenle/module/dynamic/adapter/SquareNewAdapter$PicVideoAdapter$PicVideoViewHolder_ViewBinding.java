/*
 * Attaches the five view fields of a SquareNewAdapter.PicVideoAdapter holder to views in its item
 * layout, and detaches them on request. The constructor finds each view by id under the source
 * view: card, picture, add-button icon, delete icon and video overlay. unbind nulls those fields,
 * so the holder no longer references the row's views. A binding can be unbound only once.
 */
package com.android.ralrorex.sevenle.module.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class SquareNewAdapter$PicVideoAdapter$PicVideoViewHolder_ViewBinding implements Unbinder {
    private SquareNewAdapter.PicVideoAdapter.PicVideoViewHolder target;

    @UiThread
    public SquareNewAdapter$PicVideoAdapter$PicVideoViewHolder_ViewBinding(SquareNewAdapter.PicVideoAdapter.PicVideoViewHolder target,
      View source) {
        this.target = target;

        // The lookup throws an error naming the quoted field if the id is absent or the view has
        // another type. The holder is complete only when all five views are present.
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
        target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
        target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareNewAdapter.PicVideoAdapter.PicVideoViewHolder target = this.target;
        // target is cleared first, which makes a second unbind throw instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardView = null;
        target.mIvPicVideoIcon = null;
        target.mIvButtonIcon = null;
        target.mIvDelete = null;
        target.mLlVideo = null;
    }
}
