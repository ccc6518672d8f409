/*
 * Finds the activity's back button, title, list, finish button and empty-state container, and
 * stores each in the matching activity field. unbind clears them all again. Each lookup throws if
 * its id is missing or names a view of another type.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class QueueMcActivity_ViewBinding implements Unbinder {
  private QueueMcActivity target;

  public QueueMcActivity_ViewBinding(QueueMcActivity target) {
    // The search starts at the window's decor view, which holds the activity layout only once the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public QueueMcActivity_ViewBinding(QueueMcActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QueueMcActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvItem = null;
    target.mTvFinish = null;
    target.empty = null;
  }
}
