/*
 * Binds the four views of a report picture item (image, add icon, delete icon, card) onto the
 * matching fields of ReportPictureViewHolder by view id, and clears those fields again in unbind.
 * The constructor must run on the UI thread against the item's inflated view, and unbind may be
 * called only once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class ReportActivity$ReportPictureAdapter$ReportPictureViewHolder_ViewBinding implements Unbinder {
  private ReportActivity.ReportPictureAdapter.ReportPictureViewHolder target;

  @UiThread
  public ReportActivity$ReportPictureAdapter$ReportPictureViewHolder_ViewBinding(ReportActivity.ReportPictureAdapter.ReportPictureViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the view is not of
    // the given class; the quoted field name is used in that error message.
    target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
    target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity.ReportPictureAdapter.ReportPictureViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call fails here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicVideoIcon = null;
    target.mIvButtonIcon = null;
    target.mIvDelete = null;
    target.mCardView = null;
  }
}
