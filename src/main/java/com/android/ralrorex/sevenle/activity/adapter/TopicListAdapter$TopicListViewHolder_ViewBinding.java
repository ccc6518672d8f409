/*
 * Connects the five views of a topic row to the fields of TopicListAdapter.TopicListViewHolder and
 * disconnects them again; ButterKnife.bind in the holder's constructor creates it.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class TopicListAdapter$TopicListViewHolder_ViewBinding implements Unbinder {
  private TopicListAdapter.TopicListViewHolder target;

  @UiThread
  public TopicListAdapter$TopicListViewHolder_ViewBinding(TopicListAdapter.TopicListViewHolder target,
      View source) {
    this.target = target;

    // Every view must be present in source with the given type, or the lookup throws; the quoted
    // field name only feeds that error message.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
    target.mTvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'mTvTopicContent'", TextView.class);
    target.mTvTopicNumber = Utils.findRequiredViewAsType(source, R.id.tv_topic_number, "field 'mTvTopicNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListAdapter.TopicListViewHolder target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.mCardView = null;
    target.mIvIcon = null;
    target.mTvTopicName = null;
    target.mTvTopicContent = null;
    target.mTvTopicNumber = null;
  }
}
