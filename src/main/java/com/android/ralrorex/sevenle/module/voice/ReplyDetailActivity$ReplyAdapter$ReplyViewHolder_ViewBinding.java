/*
 * Connects the reply row holder's view fields to the views inside one inflated item layout, and
 * clears those links again. The constructor looks up each id under the source view and casts it to
 * the field's type. Butter Knife's findRequiredViewAsType throws if an id is missing or has the
 * wrong type, so a layout lacking any of these ids fails when the holder is built.
 * ButterKnife.bind in the holder's constructor creates this object, and unbind can succeed once.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class ReplyDetailActivity$ReplyAdapter$ReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have been cleared.
   */
  private ReplyDetailActivity.ReplyAdapter.ReplyViewHolder target;

  @UiThread
  public ReplyDetailActivity$ReplyAdapter$ReplyViewHolder_ViewBinding(
      ReplyDetailActivity.ReplyAdapter.ReplyViewHolder target, View source) {
    this.target = target;

    // The quoted field description is only used in the exception message when the lookup fails.
    target.mIvCommentUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_comment_user_portrait, "field 'mIvCommentUserPortrait'", ImageView.class);
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvCommentName'", TextView.class);
    target.mIvCommentSex = Utils.findRequiredViewAsType(source, R.id.iv_comment_sex, "field 'mIvCommentSex'", ImageView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    target.mTvCommentLike = Utils.findRequiredViewAsType(source, R.id.tv_comment_like, "field 'mTvCommentLike'", TextView.class);
    target.mTvCommentContentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_content_text, "field 'mTvCommentContentText'", TextView.class);
    target.mTvCommentReplyName = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_name, "field 'mTvCommentReplyName'", TextView.class);
    target.mTvCommentReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_content, "field 'mTvCommentReplyContent'", TextView.class);
    target.mTvCommentReplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_number, "field 'mTvCommentReplyNumber'", TextView.class);
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
    target.mRlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'mRlReply'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyDetailActivity.ReplyAdapter.ReplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the null check above and
    // throws instead of running twice.
    this.target = null;

    target.mIvCommentUserPortrait = null;
    target.mTvCommentName = null;
    target.mIvCommentSex = null;
    target.mTvCommentTime = null;
    target.mTvCommentLike = null;
    target.mTvCommentContentText = null;
    target.mTvCommentReplyName = null;
    target.mTvCommentReplyContent = null;
    target.mTvCommentReplyNumber = null;
    target.tv_comment_number = null;
    target.mRlReply = null;
  }
}
