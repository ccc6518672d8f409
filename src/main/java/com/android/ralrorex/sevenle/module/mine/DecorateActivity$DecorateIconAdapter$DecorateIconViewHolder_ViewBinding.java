/*
 * Binds the six view fields of DecorateIconAdapter's view holder to views found under a given
 * root, and clears them again on unbind. The constructor looks up each id with
 * findRequiredViewAsType, which fails when a view is absent or has another type. unbind may run
 * only once: it nulls the held target and throws if called again.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;

public class DecorateActivity$DecorateIconAdapter$DecorateIconViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; null once unbind has run.
   */
  private DecorateActivity.DecorateIconAdapter.DecorateIconViewHolder target;

  public DecorateActivity$DecorateIconAdapter$DecorateIconViewHolder_ViewBinding(
      DecorateActivity.DecorateIconAdapter.DecorateIconViewHolder target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.mTvUsing = Utils.findRequiredViewAsType(source, R.id.tv_using, "field 'mTvUsing'", TextView.class);
    target.mSvIcon = Utils.findRequiredViewAsType(source, R.id.sv_icon, "field 'mSvIcon'", SvgaAndImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", android.widget.LinearLayout.class);
  }

  @Override
  public void unbind() {
    DecorateActivity.DecorateIconAdapter.DecorateIconViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUsing = null;
    target.mSvIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.tv_title = null;
    target.ll_content = null;
  }
}
