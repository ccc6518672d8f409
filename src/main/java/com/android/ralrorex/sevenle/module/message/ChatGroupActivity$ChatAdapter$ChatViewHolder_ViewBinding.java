/*
 * Binds the views of one group chat message row to the fields of its view holder, given the row's
 * root view. The row holds mirrored left and right variants of icon, avatar frame, text, voice,
 * image and emoji, plus game, tip and time parts. Every one of these is looked up on each bind,
 * whichever message type the row later shows. No click listeners are attached, so unbind only has
 * to null the holder's fields.
 */
package com.android.ralrorex.sevenle.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;

public class ChatGroupActivity$ChatAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null to mark the bindings as cleared.
   */
  private ChatGroupActivity.ChatAdapter.ChatViewHolder target;

  /**
   * source is expected to be the inflated item view; every id below must exist in it with the
   * stated type, or the constructor throws IllegalStateException naming the field.
   */
  @UiThread
  public ChatGroupActivity$ChatAdapter$ChatViewHolder_ViewBinding(ChatGroupActivity.ChatAdapter.ChatViewHolder target,
      View source) {
    this.target = target;

    // Lookups search only within source, so the same ids in other rows of the list do not clash.
    target.mIvLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvLeftIcon'", ImageView.class);
    target.mTvLeftContent = Utils.findRequiredViewAsType(source, R.id.tv_left_content, "field 'mTvLeftContent'", TextView.class);
    // The avatar frames are a custom view type and must be declared as that class in the row
    // layout for the type check to pass.
    target.left_icon_frame = Utils.findRequiredViewAsType(source, R.id.left_icon_frame, "field 'left_icon_frame'", SvgaAndImageView.class);
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    target.mRlLeftBg = Utils.findRequiredViewAsType(source, R.id.rl_left_bg, "field 'mRlLeftBg'", RelativeLayout.class);
    target.mLlLeftVoice = Utils.findRequiredViewAsType(source, R.id.ll_left_voice, "field 'mLlLeftVoice'", LinearLayout.class);
    target.mIvLeftVoiceIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_voice_icon, "field 'mIvLeftVoiceIcon'", ImageView.class);
    target.mTvLeftVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_left_voice_time, "field 'mTvLeftVoiceTime'", TextView.class);
    target.mIvLeftImage = Utils.findRequiredViewAsType(source, R.id.iv_left_image, "field 'mIvLeftImage'", ImageView.class);
    target.mTvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_right_content, "field 'mTvRightContent'", TextView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    target.right_icon_frame = Utils.findRequiredViewAsType(source, R.id.right_icon_frame, "field 'right_icon_frame'", SvgaAndImageView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mRlRightBg = Utils.findRequiredViewAsType(source, R.id.rl_right_bg, "field 'mRlRightBg'", RelativeLayout.class);
    target.mLlRightVoice = Utils.findRequiredViewAsType(source, R.id.ll_right_voice, "field 'mLlRightVoice'", LinearLayout.class);
    target.mIvRightVoiceIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_voice_icon, "field 'mIvRightVoiceIcon'", ImageView.class);
    target.mTvRightVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_right_voice_time, "field 'mTvRightVoiceTime'", TextView.class);
    target.mIvRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'mIvRightImage'", ImageView.class);
    // The game message parts (container, image, card and name) exist only on the left side, unlike
    // the mirrored text, voice and image parts.
    target.mRlLeftGame = Utils.findRequiredViewAsType(source, R.id.rl_left_game, "field 'mRlLeftGame'", RelativeLayout.class);
    target.mIvLeftGame = Utils.findRequiredViewAsType(source, R.id.iv_left_game, "field 'mIvLeftGame'", ImageView.class);
    target.mCardViewLeft = Utils.findRequiredViewAsType(source, R.id.card_view_left, "field 'mCardViewLeft'", CardView.class);
    target.mTvLeftGameName = Utils.findRequiredViewAsType(source, R.id.tv_left_game_name, "field 'mTvLeftGameName'", TextView.class);
    target.tv_left_name = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tv_left_name'", TextView.class);
    target.cardLeftImage = Utils.findRequiredViewAsType(source, R.id.card_left_image, "field 'cardLeftImage'", CardView.class);
    target.cardRightImage = Utils.findRequiredViewAsType(source, R.id.card_right_image, "field 'cardRightImage'", CardView.class);
    // The tip and time rows are part of every item view too, so a row layout without them fails
    // here even when it shows an ordinary message.
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_emoji_left = Utils.findRequiredViewAsType(source, R.id.iv_emoji_left, "field 'iv_emoji_left'", ImageView.class);
    target.iv_emoji_right = Utils.findRequiredViewAsType(source, R.id.iv_emoji_right, "field 'iv_emoji_right'", ImageView.class);
  }

  /**
   * The target is cleared before the fields are touched, so a second call throws
   * IllegalStateException instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatGroupActivity.ChatAdapter.ChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are nulled; the views themselves stay in the row, so the holder
    // must not read any bound field after this.
    target.mIvLeftIcon = null;
    target.mTvLeftContent = null;
    target.left_icon_frame = null;
    target.mLlLeft = null;
    target.mRlLeftBg = null;
    target.mLlLeftVoice = null;
    target.mIvLeftVoiceIcon = null;
    target.mTvLeftVoiceTime = null;
    target.mIvLeftImage = null;
    target.mTvRightContent = null;
    target.mIvRightIcon = null;
    target.right_icon_frame = null;
    target.mRlRight = null;
    target.mRlRightBg = null;
    target.mLlRightVoice = null;
    target.mIvRightVoiceIcon = null;
    target.mTvRightVoiceTime = null;
    target.mIvRightImage = null;
    target.mRlLeftGame = null;
    target.mIvLeftGame = null;
    target.mCardViewLeft = null;
    target.mTvLeftGameName = null;
    target.tv_left_name = null;
    target.cardLeftImage = null;
    target.cardRightImage = null;
    target.rl_tip = null;
    target.tv_tip = null;
    target.rl_time = null;
    target.tv_time = null;
    target.iv_emoji_left = null;
    target.iv_emoji_right = null;
  }
}
