/*
 * Binds a user-edit list item. The constructor finds the media icon, button icon, video container,
 * delete icon and card views and stores them on the holder. unbind nulls them all and clears the
 * target, so it can run only once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class UserEditActivity$UserEditAdapter$UserEditViewHolder_ViewBinding implements Unbinder {
  private UserEditActivity.UserEditAdapter.UserEditViewHolder target;

  @UiThread
  public UserEditActivity$UserEditAdapter$UserEditViewHolder_ViewBinding(
      UserEditActivity.UserEditAdapter.UserEditViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the error it throws when the id is absent or the view has
    // another type. A layout change that drops or retypes one of these views therefore fails as
    // soon as the holder is created.
    target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
    target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
    target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditActivity.UserEditAdapter.UserEditViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicVideoIcon = null;
    target.mIvButtonIcon = null;
    target.mLlVideo = null;
    target.mIvDelete = null;
    target.mCardView = null;
  }
}
