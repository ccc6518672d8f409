/*
 * Binds the five views of a received-gift row into a CharmReceiverGiftViewHolder and clears them
 * again on unbind. The constructor fills the holder's icon, name, description, time and number
 * fields from the row view by id. unbind releases the holder and then nulls those same fields, and
 * a repeated call throws.
 */
package com.android.ralrorex.sevenle.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * One instance serves one holder and can be unbound only once.
 */
public class CharmFragment$CharmReceiverGiftAdapter$CharmReceiverGiftViewHolder_ViewBinding implements Unbinder {
  private CharmFragment.CharmReceiverGiftAdapter.CharmReceiverGiftViewHolder target;

  @UiThread
  public CharmFragment$CharmReceiverGiftAdapter$CharmReceiverGiftViewHolder_ViewBinding(
      CharmFragment.CharmReceiverGiftAdapter.CharmReceiverGiftViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail with a message naming the
    // quoted field.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGiftDesc = Utils.findRequiredViewAsType(source, R.id.tv_gift_desc, "field 'mTvGiftDesc'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is taken into a local and the field is nulled first, so a second unbind hits the
    // null check.
    CharmFragment.CharmReceiverGiftAdapter.CharmReceiverGiftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the row views be collected once the holder is unbound.
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvGiftDesc = null;
    target.mTvTime = null;
    target.mTvNumber = null;
  }
}
