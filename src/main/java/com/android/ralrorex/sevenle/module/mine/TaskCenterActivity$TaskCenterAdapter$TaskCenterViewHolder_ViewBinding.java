/*
 * Binds a task-center list row. The constructor finds the title, icon, status, tv_jingyan,
 * tv_jingbi and card views in the row and assigns them to the holder, and unbind nulls each of
 * them exactly once. The adapter's onBindViewHolder reads these fields, so they must be set before
 * a row is bound.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class TaskCenterActivity$TaskCenterAdapter$TaskCenterViewHolder_ViewBinding implements Unbinder {
  private TaskCenterActivity.TaskCenterAdapter.TaskCenterViewHolder target;

  @UiThread
  public TaskCenterActivity$TaskCenterAdapter$TaskCenterViewHolder_ViewBinding(
      TaskCenterActivity.TaskCenterAdapter.TaskCenterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message. A layout mismatch therefore fails when the row holder is created, not later
    // when data is bound.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.tv_jingyan = Utils.findRequiredViewAsType(source, R.id.tv_jingyan, "field 'tv_jingyan'", TextView.class);
    target.tv_jingbi = Utils.findRequiredViewAsType(source, R.id.tv_jingbi, "field 'tv_jingbi'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity.TaskCenterAdapter.TaskCenterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mTvStatus = null;
    target.tv_jingyan = null;
    target.tv_jingbi = null;
    target.mCardView = null;
  }
}
