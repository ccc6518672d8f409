/*
 * Binds the nine view fields of a RoomMessageListAdapter.MessageListViewHolder to views found by
 * id under a source view, and clears them again. The constructor looks each id up with
 * Utils.findRequiredViewAsType, which fails when a view is missing or has another type and names
 * the quoted field in its message. unbind may run only once per binding, since a second call
 * throws.
 */
package com.android.ralrorex.sevenle.module.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RoomMessageListAdapter$MessageListViewHolder_ViewBinding implements Unbinder {
  private RoomMessageListAdapter.MessageListViewHolder target;

  @UiThread
  public RoomMessageListAdapter$MessageListViewHolder_ViewBinding(
      RoomMessageListAdapter.MessageListViewHolder target, View source) {
    // target is kept so that unbind can null the same holder's fields later.
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvSilence = Utils.findRequiredViewAsType(source, R.id.iv_silence, "field 'mIvSilence'", ImageView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    target.ll_room_chat_item = Utils.findRequiredViewAsType(source, R.id.ll_room_chat_item, "field 'll_room_chat_item'", LinearLayout.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMessageListAdapter.MessageListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the exception above instead
    // of running again.
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mTvTime = null;
    target.mIvSilence = null;
    target.mTvNumber = null;
    target.ll_play = null;
    target.ll_room_chat_item = null;
    target.tv_play = null;
  }
}
