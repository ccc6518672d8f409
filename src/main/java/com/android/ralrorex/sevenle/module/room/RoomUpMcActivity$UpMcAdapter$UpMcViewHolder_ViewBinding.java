/*
 * Fills the four view fields of an UpMcViewHolder from its row view, throwing if an id is missing
 * or has the wrong type, and nulls them in unbind. The holder's constructor triggers this binding
 * through ButterKnife.bind(this, itemView), so the fields are ready before onBindViewHolder uses
 * them.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.LevelView;

public class RoomUpMcActivity$UpMcAdapter$UpMcViewHolder_ViewBinding implements Unbinder {
  private RoomUpMcActivity.UpMcAdapter.UpMcViewHolder target;

  @UiThread
  public RoomUpMcActivity$UpMcAdapter$UpMcViewHolder_ViewBinding(RoomUpMcActivity.UpMcAdapter.UpMcViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mLevelView'", LevelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomUpMcActivity.UpMcAdapter.UpMcViewHolder target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mLevelView = null;
  }
}
