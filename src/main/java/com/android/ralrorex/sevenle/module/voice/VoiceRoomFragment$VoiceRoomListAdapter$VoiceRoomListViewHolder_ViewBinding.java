/*
 * Looks up each room-list item view in the inflated item layout and stores it in the matching
 * field of the room-list view holder, then clears those fields again on unbind. The constructor
 * runs on the UI thread with the item's root view, so every field is filled before the adapter
 * binds data into it. The target reference is the only state; unbind nulls it first, so the
 * binding can be released exactly once.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class VoiceRoomFragment$VoiceRoomListAdapter$VoiceRoomListViewHolder_ViewBinding implements Unbinder {
  private VoiceRoomFragment.VoiceRoomListAdapter.VoiceRoomListViewHolder target;

  @UiThread
  public VoiceRoomFragment$VoiceRoomListAdapter$VoiceRoomListViewHolder_ViewBinding(
      VoiceRoomFragment.VoiceRoomListAdapter.VoiceRoomListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class; the quoted field name appears in that error message.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.ID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'ID'", TextView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRoomFragment.VoiceRoomListAdapter.VoiceRoomListViewHolder target = this.target;
    // A second unbind hits this check because target was already set to null, so release is
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mIvLock = null;
    target.mTvRoomName = null;
    target.mCardView = null;
    target.mTvNumber = null;
    target.ID = null;
    target.ivTheme = null;
  }
}
