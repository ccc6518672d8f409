/*
 * Attaches the five views of a picture or video tile to the holder: a card, two icons, a delete
 * icon and a video layout. Unbind nulls them again. The constructor must receive the tile's
 * inflated root view, because every id is searched only beneath source.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class DynamicDetailActivity$PicVideoAdapter$PicVideoViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailActivity.PicVideoAdapter.PicVideoViewHolder target;

  public DynamicDetailActivity$PicVideoAdapter$PicVideoViewHolder_ViewBinding(
      DynamicDetailActivity.PicVideoAdapter.PicVideoViewHolder target, View source) {
    this.target = target;

    // The CardView type comes from the AndroidX cardview library, and a view of another class
    // under this id makes the lookup throw.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
    target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DynamicDetailActivity.PicVideoAdapter.PicVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first lets the null check above detect a repeat call.
    this.target = null;

    target.mCardView = null;
    target.mIvPicVideoIcon = null;
    target.mIvButtonIcon = null;
    target.mIvDelete = null;
    target.mLlVideo = null;
  }
}
