/*
 * Binds DynamicDetailActivity's views from a source view into the activity's fields, routes their
 * clicks back to the activity, and undoes both in unbind. Each clickable id is looked up once: the
 * found view is cast into the field, kept in a view_ field here, and given a debouncing listener.
 * Twelve of these listeners call onClick, and the two active rows call onViewClicked. unbind must
 * follow the constructor and may run only once: it nulls the activity's fields, then takes the
 * listener off each kept view.
 */
package com.android.ralrorex.sevenle.module.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of DynamicDetailActivity to its annotated fields and click handlers, and
 * keeps each clickable view so unbind can detach its listener.
 */
public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private DynamicDetailActivity target;

  /**
   * Each view_ field holds a view that got a click listener here, so unbind can remove that
   * listener later; views bound only to a field need no such reference.
   */
  private View view_iv_back;

  private View view_tv_like;

  private View view_iv_more;

  private View view_iv_user_portrait;

  private View view_iv_forward;

  private View view_tv_forward;

  private View view_tv_forward_number;

  private View view_tv_comment;

  private View view_tv_comment_number;

  private View view_ll_root;

  private View view_tv_send;

  private View view_iv_comment;

  private View view_ll_active;

  private View view_ll_active_root;

  /**
   * Binds against the window's decor view, so every id is searched in the activity's whole window;
   * the content must already be set, or the required lookups throw.
   */
  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws IllegalStateException naming the field or method
   * from the description string, and castView throws if the view is not of the field's type, so
   * the layout and the activity's fields must agree.
   */
  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    // One reusable local: each clickable id is found once, and that same View both fills the field
    // and receives the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view_iv_back = view;
    // DebouncingOnClickListener drops a click that arrives after an earlier click, through any
    // such listener, until the main thread has run the re-enable that the earlier click posted, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view itself, so onClick tells the buttons apart by that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onClick'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    view_tv_like = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view_iv_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only fill a field are found and cast in one call and get no listener, so nothing
    // of theirs is kept for unbind.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user_portrait, "field 'mIvUserPortrait' and method 'onClick'");
    target.mIvUserPortrait = Utils.castView(view, R.id.iv_user_portrait, "field 'mIvUserPortrait'", ImageView.class);
    view_iv_user_portrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Sex, name, level, time, topic and text views are plain fields; the activity fills them, and
    // this class only looks them up.
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.mTvContentText = Utils.findRequiredViewAsType(source, R.id.tv_content_text, "field 'mTvContentText'", TextView.class);
    target.mLlVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_forward, "field 'mIvForward' and method 'onClick'");
    target.mIvForward = Utils.castView(view, R.id.iv_forward, "field 'mIvForward'", ImageView.class);
    view_iv_forward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forward, "field 'mTvForward' and method 'onClick'");
    target.mTvForward = Utils.castView(view, R.id.tv_forward, "field 'mTvForward'", TextView.class);
    view_tv_forward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forward_number, "field 'mTvForwardNumber' and method 'onClick'");
    target.mTvForwardNumber = Utils.castView(view, R.id.tv_forward_number, "field 'mTvForwardNumber'", TextView.class);
    view_tv_forward_number = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    view_tv_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_number, "field 'mTvCommentNumber' and method 'onClick'");
    target.mTvCommentNumber = Utils.castView(view, R.id.tv_comment_number, "field 'mTvCommentNumber'", TextView.class);
    view_tv_comment_number = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three RecyclerViews are only bound here; this class sets no adapter or layout manager on
    // them.
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mRvForward = Utils.findRequiredViewAsType(source, R.id.rv_forward, "field 'mRvForward'", RecyclerView.class);
    target.mRvPicVideo = Utils.findRequiredViewAsType(source, R.id.rv_pic_video, "field 'mRvPicVideo'", RecyclerView.class);
    // ll_root is a container that is also a click target; it reports to the same onClick as the
    // buttons, under its own id.
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot' and method 'onClick'");
    target.mLlRoot = Utils.castView(view, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    view_ll_root = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvVoiceRipple = Utils.findRequiredViewAsType(source, R.id.iv_voice_ripple, "field 'mIvVoiceRipple'", ImageView.class);
    target.mIbPlay = Utils.findRequiredViewAsType(source, R.id.ib_play, "field 'mIbPlay'", ImageButton.class);
    target.mIbRootPlay = Utils.findRequiredViewAsType(source, R.id.ib_root_play, "field 'mIbRootPlay'", ImageButton.class);
    target.mIvRootVoiceRipple = Utils.findRequiredViewAsType(source, R.id.iv_root_voice_ripple, "field 'mIvRootVoiceRipple'", ImageView.class);
    target.mRvRootPicVideo = Utils.findRequiredViewAsType(source, R.id.rv_root_pic_video, "field 'mRvRootPicVideo'", RecyclerView.class);
    target.mTvRootContent = Utils.findRequiredViewAsType(source, R.id.tv_root_content, "field 'mTvRootContent'", TextView.class);
    target.mTvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'mTvVoiceTime'", TextView.class);
    target.mTvRootVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_root_voice_time, "field 'mTvRootVoiceTime'", TextView.class);
    target.mEtSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'mEtSendContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    view_tv_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'mIvComment' and method 'onClick'");
    target.mIvComment = Utils.castView(view, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    view_iv_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlRootVoice = Utils.findRequiredViewAsType(source, R.id.ll_root_voice, "field 'mLlRootVoice'", LinearLayout.class);
    // ll_active and ll_active_root differ from the rest: their clicks go to onViewClicked instead
    // of onClick, so that method must tell these two apart by id.
    view = Utils.findRequiredView(source, R.id.ll_active, "field 'llActive' and method 'onViewClicked'");
    target.llActive = Utils.castView(view, R.id.ll_active, "field 'llActive'", LinearLayout.class);
    view_ll_active = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_active_root, "field 'llActiveRoot' and method 'onViewClicked'");
    target.llActiveRoot = Utils.castView(view, R.id.ll_active_root, "field 'llActiveRoot'", LinearLayout.class);
    view_ll_active_root = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActiveIcon = Utils.findRequiredViewAsType(source, R.id.iv_active_icon, "field 'ivActiveIcon'", ImageView.class);
    target.ivActiveIconRoot = Utils.findRequiredViewAsType(source, R.id.iv_active_icon_root, "field 'ivActiveIconRoot'", ImageView.class);
    target.tvActiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_active_title, "field 'tvActiveTitle'", TextView.class);
    target.tvActiveTitleRoot = Utils.findRequiredViewAsType(source, R.id.tv_active_title_root, "field 'tvActiveTitleRoot'", TextView.class);
    target.tvActiveContent = Utils.findRequiredViewAsType(source, R.id.tv_active_content, "field 'tvActiveContent'", TextView.class);
    target.tvActiveContentRoot = Utils.findRequiredViewAsType(source, R.id.tv_active_content_root, "field 'tvActiveContentRoot'", TextView.class);
    // iv_icon_frame is bound as the app's SvgaAndImageView; the cast throws if the layout declares
    // another view class at that id.
    target.iv_icon_frame = Utils.findRequiredViewAsType(source, R.id.iv_icon_frame, "field 'iv_icon_frame'", SvgaAndImageView.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_one_root = Utils.findRequiredViewAsType(source, R.id.iv_one_root, "field 'iv_one_root'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    // The empty-state views end the constructor with no listener, so by this point all fourteen
    // view_ fields are set.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  /**
   * Releases the bindings in two passes: first every field set on the activity, then every
   * listener together with its kept view.
   */
  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any later call fails at the check above.
    this.target = null;

    // After these assignments the activity no longer reaches its views through these fields, and
    // any later use of them in the activity throws NullPointerException.
    target.mIvBack = null;
    target.mTvLike = null;
    target.mIvMore = null;
    target.mRefreshLayout = null;
    target.mIvUserPortrait = null;
    target.mIvSex = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mTvTime = null;
    target.mTvTopic = null;
    target.mTvContentText = null;
    target.mLlVoice = null;
    target.mIvForward = null;
    target.mTvForward = null;
    target.mTvForwardNumber = null;
    target.mTvComment = null;
    target.mTvCommentNumber = null;
    target.mRvComment = null;
    target.mRvForward = null;
    target.mRvPicVideo = null;
    target.mLlRoot = null;
    target.mIvVoiceRipple = null;
    target.mIbPlay = null;
    target.mIbRootPlay = null;
    target.mIvRootVoiceRipple = null;
    target.mRvRootPicVideo = null;
    target.mTvRootContent = null;
    target.mTvVoiceTime = null;
    target.mTvRootVoiceTime = null;
    target.mEtSendContent = null;
    target.mTvSend = null;
    target.mLlComment = null;
    target.mIvComment = null;
    target.mLlRootVoice = null;
    target.llActive = null;
    target.llActiveRoot = null;
    target.ivActiveIcon = null;
    target.ivActiveIconRoot = null;
    target.tvActiveTitle = null;
    target.tvActiveTitleRoot = null;
    target.tvActiveContent = null;
    target.tvActiveContentRoot = null;
    target.iv_icon_frame = null;
    target.iv_one = null;
    target.iv_one_root = null;
    target.iv_vip = null;
    target.tvEmptyText = null;
    target.ivEmptyIcon = null;
    target.empty = null;

    // Each anonymous listener captured the activity as target, so removing it from the view drops
    // that reference; these calls rely on the constructor having set every view_ field.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_like.setOnClickListener(null);
    view_tv_like = null;
    view_iv_more.setOnClickListener(null);
    view_iv_more = null;
    view_iv_user_portrait.setOnClickListener(null);
    view_iv_user_portrait = null;
    view_iv_forward.setOnClickListener(null);
    view_iv_forward = null;
    view_tv_forward.setOnClickListener(null);
    view_tv_forward = null;
    view_tv_forward_number.setOnClickListener(null);
    view_tv_forward_number = null;
    view_tv_comment.setOnClickListener(null);
    view_tv_comment = null;
    view_tv_comment_number.setOnClickListener(null);
    view_tv_comment_number = null;
    view_ll_root.setOnClickListener(null);
    view_ll_root = null;
    view_tv_send.setOnClickListener(null);
    view_tv_send = null;
    view_iv_comment.setOnClickListener(null);
    view_iv_comment = null;
    view_ll_active.setOnClickListener(null);
    view_ll_active = null;
    view_ll_active_root.setOnClickListener(null);
    view_ll_active_root = null;
  }
}
