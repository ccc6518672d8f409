/*
 * Binds one picture/video tile's card, icon, button icon, delete icon and video container to its
 * view holder, then clears them on unbind. All five lookups are required, so any missing id or
 * mismatched class in the tile layout throws during construction. Each binding holds its holder
 * until a single unbind call, after which the holder's view fields are null.
 */
package com.android.ralrorex.sevenle.module.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class DynamicDetailActivity$PicVideoAdapter$PicVideoViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailActivity.PicVideoAdapter.PicVideoViewHolder target;

  @UiThread
  public DynamicDetailActivity$PicVideoAdapter$PicVideoViewHolder_ViewBinding(
      DynamicDetailActivity.PicVideoAdapter.PicVideoViewHolder target, View source) {
    this.target = target;

    // The view at card_view must be an androidx CardView, or the type check inside the lookup
    // throws.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
    target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity.PicVideoAdapter.PicVideoViewHolder target = this.target;
    // Guards against unbinding twice; the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound view so the holder stops referencing the tile's layout.
    target.mCardView = null;
    target.mIvPicVideoIcon = null;
    target.mIvButtonIcon = null;
    target.mIvDelete = null;
    target.mLlVideo = null;
  }
}
