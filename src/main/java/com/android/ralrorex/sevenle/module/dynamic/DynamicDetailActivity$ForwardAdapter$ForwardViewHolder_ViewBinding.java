/*
 * Binds the portrait, name, sex icon and time views of one forward-list row to its view holder,
 * and clears them on unbind. Construction does every lookup at once, so a layout missing any of
 * the four ids fails immediately rather than on first use. unbind may run only once per binding,
 * and the holder's view fields are null afterwards.
 */
package com.android.ralrorex.sevenle.module.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class DynamicDetailActivity$ForwardAdapter$ForwardViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailActivity.ForwardAdapter.ForwardViewHolder target;

  @UiThread
  public DynamicDetailActivity$ForwardAdapter$ForwardViewHolder_ViewBinding(
      DynamicDetailActivity.ForwardAdapter.ForwardViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not an ImageView; the quoted text is
    // used only in that error.
    target.mIvForwardUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_forward_user_portrait, "field 'mIvForwardUserPortrait'", ImageView.class);
    target.mTvForwardName = Utils.findRequiredViewAsType(source, R.id.tv_forward_name, "field 'mTvForwardName'", TextView.class);
    target.mIvForwardSex = Utils.findRequiredViewAsType(source, R.id.iv_forward_sex, "field 'mIvForwardSex'", ImageView.class);
    target.mTvForwardTime = Utils.findRequiredViewAsType(source, R.id.tv_forward_time, "field 'mTvForwardTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity.ForwardAdapter.ForwardViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be released even while the holder object lives on.
    target.mIvForwardUserPortrait = null;
    target.mTvForwardName = null;
    target.mIvForwardSex = null;
    target.mTvForwardTime = null;
  }
}
