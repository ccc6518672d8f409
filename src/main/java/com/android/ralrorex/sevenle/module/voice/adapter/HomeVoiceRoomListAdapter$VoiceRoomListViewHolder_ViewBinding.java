/*
 * Connects the seven view fields of HomeVoiceRoomListAdapter's VoiceRoomListViewHolder to views
 * found under the item's root view, and later clears them. The holder passes the
 * item_voice_room_list view it was built with, so every id looked up here must exist in that row
 * layout. findRequiredViewAsType throws when an id is missing or the view has a different type.
 * Binding therefore fails at holder creation, not later during onBindViewHolder.
 */
package com.android.ralrorex.sevenle.module.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class HomeVoiceRoomListAdapter$VoiceRoomListViewHolder_ViewBinding implements Unbinder {
  private HomeVoiceRoomListAdapter.VoiceRoomListViewHolder target;

  @UiThread
  public HomeVoiceRoomListAdapter$VoiceRoomListViewHolder_ViewBinding(
      HomeVoiceRoomListAdapter.VoiceRoomListViewHolder target, View source) {
    this.target = target;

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
    HomeVoiceRoomListAdapter.VoiceRoomListViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw "Bindings already cleared." It also
    // stops the binding from holding the holder once its view fields are nulled.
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
