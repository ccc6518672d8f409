/*
 * Attaches the six views of a decoration row to its view holder's fields by id, with type checks.
 * These include the header title and the content container that DecorateAdapter shows one at a
 * time. unbind clears them and may run only once.
 */
package com.android.ralrorex.sevenle.module.storedeco.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;

public class DecorateAdapter$DecorateIconViewHolder_ViewBinding implements Unbinder {
  private DecorateAdapter.DecorateIconViewHolder target;

  @UiThread
  public DecorateAdapter$DecorateIconViewHolder_ViewBinding(DecorateAdapter.DecorateIconViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes ButterKnife throw, with the quoted field name
    // in the message, while the holder is being built.
    target.mTvUsing = Utils.findRequiredViewAsType(source, R.id.tv_using, "field 'mTvUsing'", TextView.class);
    target.mSvIcon = Utils.findRequiredViewAsType(source, R.id.sv_icon, "field 'mSvIcon'", SvgaAndImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorateAdapter.DecorateIconViewHolder target = this.target;
    // target is set to null before the fields are cleared, so calling unbind twice throws here.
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
