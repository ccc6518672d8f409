/*
 * Fills the seven child-view fields of one queue row's holder when constructed, and nulls them
 * again on unbind. Each lookup uses findRequiredViewAsType, which throws while binding if an id is
 * missing from the row layout or names a view of another type.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class QueueMcActivity$QueueMcAdapter$QueueMcViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder's fields. Null after the first unbind, which marks
   * the binding as spent.
   */
  private QueueMcActivity.QueueMcAdapter.QueueMcViewHolder target;

  public QueueMcActivity$QueueMcAdapter$QueueMcViewHolder_ViewBinding(
      QueueMcActivity.QueueMcAdapter.QueueMcViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mIvMove = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'mIvMove'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QueueMcActivity.QueueMcAdapter.QueueMcViewHolder target = this.target;
    // A second unbind throws here because the first one already cleared target. Otherwise it would
    // have nothing left to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mTvLevel = null;
    target.mIvMove = null;
    target.mIvDelete = null;
    target.mLl = null;
  }
}
