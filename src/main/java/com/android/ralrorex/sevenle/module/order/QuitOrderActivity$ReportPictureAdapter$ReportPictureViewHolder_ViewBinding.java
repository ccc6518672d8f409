/*
 * Binds the four views of one picture tile to the holder's fields, looking each up by id inside
 * the tile's item view, and clears them again on unbind.
 */
package com.android.ralrorex.sevenle.module.order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class QuitOrderActivity$ReportPictureAdapter$ReportPictureViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the same holder's fields. Unbind sets it back to null, so a second
   * unbind throws instead of running twice.
   */
  private QuitOrderActivity.ReportPictureAdapter.ReportPictureViewHolder target;

  @UiThread
  public QuitOrderActivity$ReportPictureAdapter$ReportPictureViewHolder_ViewBinding(
      QuitOrderActivity.ReportPictureAdapter.ReportPictureViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and it
    // names the field in the message. A layout change that drops one of these ids therefore fails
    // when the holder is built.
    target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
    target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuitOrderActivity.ReportPictureAdapter.ReportPictureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicVideoIcon = null;
    target.mIvButtonIcon = null;
    target.mIvDelete = null;
    target.mCardView = null;
  }
}
