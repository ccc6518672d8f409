/*
 * Fills the ten view fields of one attention-list row holder from the row's root view, and clears
 * them again on unbind. The constructor looks up each view by resource id and casts it to the
 * field's type. unbind nulls every field and works only once for each binding.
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

public class VoiceRoomAttentionFragment$VoiceRoomListAdapter$VoiceRoomListViewHolder_ViewBinding implements Unbinder {
  private VoiceRoomAttentionFragment.VoiceRoomListAdapter.VoiceRoomListViewHolder target;

  @UiThread
  public VoiceRoomAttentionFragment$VoiceRoomListAdapter$VoiceRoomListViewHolder_ViewBinding(
      VoiceRoomAttentionFragment.VoiceRoomListAdapter.VoiceRoomListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in the message, if the id is
    // missing from the row layout or the view has another type, so the layout and the field types
    // must stay in step.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRoomAttentionFragment.VoiceRoomListAdapter.VoiceRoomListViewHolder target = this.target;
    // The first unbind cleared this.target, so a second call on the same binding ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
