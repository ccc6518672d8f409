/*
 * Connects the eleven view fields of VoiceRoomAttenListAdapter's VoiceRoomListViewHolder to views
 * under a given root, and clears them again on unbind. Besides the cover, lock, room name, card,
 * number and theme views, this holder also binds a head portrait, a name, an attention text, a
 * number icon and a right-hand LinearLayout. Any row layout used with this holder must therefore
 * contain all eleven ids, with matching view types. Only the two-argument constructor exists, so
 * the caller must supply the item's root view.
 */
package com.android.ralrorex.sevenle.module.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class VoiceRoomAttenListAdapter$VoiceRoomListViewHolder_ViewBinding implements Unbinder {
  private VoiceRoomAttenListAdapter.VoiceRoomListViewHolder target;

  @UiThread
  public VoiceRoomAttenListAdapter$VoiceRoomListViewHolder_ViewBinding(
      VoiceRoomAttenListAdapter.VoiceRoomListViewHolder target, View source) {
    // Each findRequiredViewAsType call throws if its id is missing or the view cannot be cast to
    // the requested class. A bad layout therefore fails while the holder is being constructed.
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.iv_theme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'iv_theme'", ImageView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.iv_number = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'iv_number'", ImageView.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRoomAttenListAdapter.VoiceRoomListViewHolder target = this.target;
    // Reading target into a local and clearing the field first means a repeated unbind throws
    // instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are set to null so the holder no longer references the row's views after
    // unbinding.
    target.mIvCover = null;
    target.mIvLock = null;
    target.mTvRoomName = null;
    target.mCardView = null;
    target.mIvHeadPortrait = null;
    target.mTvName = null;
    target.mTvNumber = null;
    target.iv_theme = null;
    target.tv_attention = null;
    target.iv_number = null;
    target.ll_right = null;
  }
}
