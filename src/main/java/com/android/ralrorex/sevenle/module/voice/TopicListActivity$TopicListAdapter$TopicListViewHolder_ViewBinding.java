/*
 * Fills the five view fields of one topic-list row holder from that row's inflated view, and
 * clears them in unbind. This binding is used when TopicListViewHolder's constructor calls
 * ButterKnife.bind with its item view. It has only the two-argument form, because a holder has no
 * window to take a root view from, and no click listeners, because TopicListAdapter sets the row
 * click itself in onBindViewHolder.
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

public class TopicListActivity$TopicListAdapter$TopicListViewHolder_ViewBinding implements Unbinder {
  private TopicListActivity.TopicListAdapter.TopicListViewHolder target;

  @UiThread
  public TopicListActivity$TopicListAdapter$TopicListViewHolder_ViewBinding(
      TopicListActivity.TopicListAdapter.TopicListViewHolder target, View source) {
    // Kept so unbind knows which holder to clear; a null value marks the binding as already
    // released.
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
    target.mTvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'mTvTopicContent'", TextView.class);
    target.mTvTopicNumber = Utils.findRequiredViewAsType(source, R.id.tv_topic_number, "field 'mTvTopicNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListActivity.TopicListAdapter.TopicListViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mIvIcon = null;
    target.mTvTopicName = null;
    target.mTvTopicContent = null;
    target.mTvTopicNumber = null;
  }
}
