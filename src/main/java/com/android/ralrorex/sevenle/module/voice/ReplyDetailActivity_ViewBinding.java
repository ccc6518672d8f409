/*
 * Finds the reply-detail screen's views under a root view and stores each one in the matching
 * field of a ReplyDetailActivity, then clears them again in unbind. The one-argument constructor
 * uses the activity window's decor view as the root and passes it to the two-argument constructor.
 * The back, send and like views also get a debouncing click listener that forwards to the
 * activity's onClick, and those three views are kept in fields so unbind can detach their
 * listeners. unbind may run once per binding; a second call throws IllegalStateException.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private ReplyDetailActivity target;

  /**
   * Back view, kept only so unbind can remove its click listener; the next two fields do the same
   * for the send and like views.
   */
  private View view7f090230;

  private View view7f0908b6;

  private View view7f090778;

  @UiThread
  public ReplyDetailActivity_ViewBinding(ReplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyDetailActivity_ViewBinding(final ReplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: the string names the field and the method that need this view, for use in
    // the lookup's error message. The view is fetched once, then cast, remembered and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f090230 = view;
    // The debouncing listener calls doClick rather than onClick. All three clickable views share
    // the activity's single onClick, which receives the clicked view p0 and so can tell which one
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'mRvReply'", RecyclerView.class);
    target.mEtSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'mEtSendContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    view7f0908b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rlTitleLabel = Utils.findRequiredViewAsType(source, R.id.rl_title_label, "field 'rlTitleLabel'", RelativeLayout.class);
    // viewLabel is stored as a plain View, so no cast is needed.
    target.viewLabel = Utils.findRequiredView(source, R.id.view_label, "field 'viewLabel'");
    target.ivCommentUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_comment_user_portrait, "field 'ivCommentUserPortrait'", ImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.ivCommentSex = Utils.findRequiredViewAsType(source, R.id.iv_comment_sex, "field 'ivCommentSex'", ImageView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_like, "field 'tvCommentLike' and method 'onClick'");
    target.tvCommentLike = Utils.castView(view, R.id.tv_comment_like, "field 'tvCommentLike'", TextView.class);
    view7f090778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommentContentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_content_text, "field 'tvCommentContentText'", TextView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyDetailActivity target = this.target;
    // A second unbind finds target already null and fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above.
    this.target = null;

    // Nulling the view fields drops the activity's references into the view tree.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvReply = null;
    target.mEtSendContent = null;
    target.mTvSend = null;
    target.mRefreshLayout = null;
    target.rlTitleLabel = null;
    target.viewLabel = null;
    target.ivCommentUserPortrait = null;
    target.tvCommentName = null;
    target.ivCommentSex = null;
    target.tvCommentTime = null;
    target.tvCommentLike = null;
    target.tvCommentContentText = null;
    target.llLabel = null;

    // Each anonymous listener captures target, so the listeners are detached from their views
    // before the view references are dropped.
    view7f090230.setOnClickListener(null);
    view7f090230 = null;
    view7f0908b6.setOnClickListener(null);
    view7f0908b6 = null;
    view7f090778.setOnClickListener(null);
    view7f090778 = null;
  }
}
