/*
 * Binds the same six fields as the first adapter's holder, but for DecorateIconAdapter2's holder,
 * using the same layout ids. Each field must exist with the stated view type under the source view
 * or the constructor fails. unbind clears every field and the target reference, and may be called
 * only once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;

public class DecorateActivity$DecorateIconAdapter2$DecorateIconViewHolder_ViewBinding implements Unbinder {
  /**
   * Reference to the bound holder; cleared first in unbind so a repeat call is detected.
   */
  private DecorateActivity.DecorateIconAdapter2.DecorateIconViewHolder target;

  public DecorateActivity$DecorateIconAdapter2$DecorateIconViewHolder_ViewBinding(
      DecorateActivity.DecorateIconAdapter2.DecorateIconViewHolder target, View source) {
    this.target = target;

    // Both holders read tv_using, sv_icon and the rest, so the two item layouts must define all
    // these ids.
    target.mTvUsing = Utils.findRequiredViewAsType(source, R.id.tv_using, "field 'mTvUsing'", TextView.class);
    target.mSvIcon = Utils.findRequiredViewAsType(source, R.id.sv_icon, "field 'mSvIcon'", SvgaAndImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DecorateActivity.DecorateIconAdapter2.DecorateIconViewHolder target = this.target;
    // Throwing here marks a double unbind as a lifecycle error.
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
