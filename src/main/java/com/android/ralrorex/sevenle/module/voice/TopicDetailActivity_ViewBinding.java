/*
 * Binds the topic-detail screen's views into a TopicDetailActivity and releases them in unbind.
 * The constructors work like the other bindings: the root defaults to the window's decor view, and
 * each view is a required lookup stored in its field. The back button is cast to the custom
 * BackButton type. Both the back button and the comment-right icon get debouncing click listeners
 * and are kept in fields so unbind can detach them.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  private View view7f090230;

  private View view7f090257;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // The cast targets BackButton, so the layout's iv_back must be that custom view, not a plain
    // ImageView.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", BackButton.class);
    view7f090230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvTopicDynamic = Utils.findRequiredViewAsType(source, R.id.rv_topic_dynamic, "field 'mRvTopicDynamic'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // This view feeds two activity handlers, and the description names both of them.
    view = Utils.findRequiredView(source, R.id.iv_comment_right, "field 'ivCommentRight', method 'onClick', and method 'onViewClicked'");
    target.ivCommentRight = Utils.castView(view, R.id.iv_comment_right, "field 'ivCommentRight'", ImageView.class);
    view7f090257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Order matters here: onClick runs with the clicked view first, then the argument-less
        // onViewClicked runs, both on the same click.
        target.onClick(p0);
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // Repeated unbind is rejected because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRvTopicDynamic = null;
    target.mRefreshLayout = null;
    target.ivCommentRight = null;
    target.tvTitle = null;

    // Listeners are removed before the fields are cleared, since each listener keeps a reference
    // to the activity.
    view7f090230.setOnClickListener(null);
    view7f090230 = null;
    view7f090257.setOnClickListener(null);
    view7f090257 = null;
  }
}
