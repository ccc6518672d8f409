/*
 * Binds the message screen's views into a MessageFragment: a content layout, nearby and message
 * lists, notice and interactive-message entries each with icon, name, description and count texts,
 * a SmartRefreshLayout, a nested scroll view and an empty-state icon, text and container. Five
 * views (the two entry rows plus the head, more and search-label views) get debounced click
 * listeners that all forward to the fragment's single onClick(View). The fragment passes the root
 * to bind against; unbind clears every field, detaches the listeners and can run only once.
 */
package com.android.ralrorex.sevenle.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; null means the bindings were already
   * cleared.
   */
  private MessageFragment target;

  /**
   * These five references let unbind remove listeners after the fragment's fields are cleared;
   * three of them (head, more, search label) exist only here.
   */
  private View viewLlNotice;

  private View viewIvMore;

  private View viewLlInteractiveMessage;

  private View viewIvHead;

  private View viewRlSearchLabel;

  /**
   * Every lookup is required and throws, with a message that includes the quoted field or method,
   * if an id is absent under source or the view has an unexpected type.
   */
  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.mRvNearby = Utils.findRequiredViewAsType(source, R.id.rv_nearby, "field 'mRvNearby'", RecyclerView.class);
    // The notice row needs both a field and a click handler, so it is found once as a View, cast
    // to LinearLayout and then given a listener; the interactive-message row below follows the
    // same steps.
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'mLlNotice' and method 'onClick'");
    target.mLlNotice = Utils.castView(view, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
    viewLlNotice = view;
    // Drops a click that arrives before the debouncing listener re-enables itself on the next
    // main-thread pass, then passes the view on so onClick can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvNoticeIcon = Utils.findRequiredViewAsType(source, R.id.iv_notice_icon, "field 'mIvNoticeIcon'", ImageView.class);
    target.mTvNoticeName = Utils.findRequiredViewAsType(source, R.id.tv_notice_name, "field 'mTvNoticeName'", TextView.class);
    target.mTvNoticeDesc = Utils.findRequiredViewAsType(source, R.id.tv_notice_desc, "field 'mTvNoticeDesc'", TextView.class);
    target.mTvNoticeNumber = Utils.findRequiredViewAsType(source, R.id.tv_notice_number, "field 'mTvNoticeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_interactive_message, "field 'mLlInteractiveMessage' and method 'onClick'");
    target.mLlInteractiveMessage = Utils.castView(view, R.id.ll_interactive_message, "field 'mLlInteractiveMessage'", LinearLayout.class);
    viewLlInteractiveMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvInteractiveMessageIcon = Utils.findRequiredViewAsType(source, R.id.iv_interactive_message_icon, "field 'mIvInteractiveMessageIcon'", ImageView.class);
    target.mTvInteractiveMessageName = Utils.findRequiredViewAsType(source, R.id.tv_interactive_message_name, "field 'mTvInteractiveMessageName'", TextView.class);
    target.mTvInteractiveMessageDesc = Utils.findRequiredViewAsType(source, R.id.tv_interactive_message_desc, "field 'mTvInteractiveMessageDesc'", TextView.class);
    target.mTvInteractiveMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_interactive_message_number, "field 'mTvInteractiveMessageNumber'", TextView.class);
    target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.llNearby = Utils.findRequiredViewAsType(source, R.id.ll_nearby, "field 'llNearby'", LinearLayout.class);
    target.netScroll = Utils.findRequiredViewAsType(source, R.id.netScroll, "field 'netScroll'", NestedScrollView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    // The head, more and search-label views are wired only to onClick and are never stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.iv_head, "method 'onClick'");
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_label, "method 'onClick'");
    viewRlSearchLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields so it no longer holds the views; calling this again throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.mRvNearby = null;
    target.mLlNotice = null;
    target.mIvNoticeIcon = null;
    target.mTvNoticeName = null;
    target.mTvNoticeDesc = null;
    target.mTvNoticeNumber = null;
    target.mLlInteractiveMessage = null;
    target.mIvInteractiveMessageIcon = null;
    target.mTvInteractiveMessageName = null;
    target.mTvInteractiveMessageDesc = null;
    target.mTvInteractiveMessageNumber = null;
    target.mRvMessage = null;
    target.mRefreshLayout = null;
    target.llNearby = null;
    target.netScroll = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;

    // Listeners are detached through the private references because the fragment fields are
    // already null; the listeners capture the fragment, so without this the views would keep it
    // reachable.
    viewLlNotice.setOnClickListener(null);
    viewLlNotice = null;
    viewLlInteractiveMessage.setOnClickListener(null);
    viewLlInteractiveMessage = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewRlSearchLabel.setOnClickListener(null);
    viewRlSearchLabel = null;
  }
}
