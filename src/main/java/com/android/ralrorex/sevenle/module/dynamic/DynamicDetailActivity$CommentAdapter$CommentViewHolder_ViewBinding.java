/*
 * Binds the views of one comment-list row to its view holder's fields and later releases them. The
 * constructor looks up each view under the row's root by resource id and stores it on the holder.
 * unbind nulls every one of those fields. Create one binding per holder, call unbind at most once,
 * and do not touch the fields after unbind, because they are then null.
 */
package com.android.ralrorex.sevenle.module.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class DynamicDetailActivity$CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it becomes null once unbind runs, which marks this binding
   * as spent.
   */
  private DynamicDetailActivity.CommentAdapter.CommentViewHolder target;

  @UiThread
  public DynamicDetailActivity$CommentAdapter$CommentViewHolder_ViewBinding(
      DynamicDetailActivity.CommentAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.mIvCommentUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_comment_user_portrait, "field 'mIvCommentUserPortrait'", ImageView.class);
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvCommentName'", TextView.class);
    target.mIvCommentSex = Utils.findRequiredViewAsType(source, R.id.iv_comment_sex, "field 'mIvCommentSex'", ImageView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    target.mTvCommentLike = Utils.findRequiredViewAsType(source, R.id.tv_comment_like, "field 'mTvCommentLike'", TextView.class);
    target.mTvCommentContentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_content_text, "field 'mTvCommentContentText'", TextView.class);
    target.mTvCommentReplyName = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_name, "field 'mTvCommentReplyName'", TextView.class);
    target.mTvCommentReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_content, "field 'mTvCommentReplyContent'", TextView.class);
    target.mTvCommentReplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_number, "field 'mTvCommentReplyNumber'", TextView.class);
    // This field keeps its underscore name, and the description string repeats it exactly as
    // declared.
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
    target.mRlReply =  Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'mRlReply'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity.CommentAdapter.CommentViewHolder target = this.target;
    // A second unbind fails fast here instead of quietly re-clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes any later unbind hit the
    // check above.
    this.target = null;

    // Dropping these references stops the holder from keeping the row's views alive after
    // unbinding.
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
