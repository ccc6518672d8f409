/*
 * Binds the nine view fields of a RoomManagerAdapter.ManagerViewHolder to views found by id in a
 * row, and clears them again in unbind. The constructor fills every field at once, and unbind may
 * run only once, after which the holder's fields are null.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.LevelView;

public class RoomManagerAdapter$ManagerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which marks the binding as released.
   */
  private RoomManagerAdapter.ManagerViewHolder target;

  @UiThread
  public RoomManagerAdapter$ManagerViewHolder_ViewBinding(RoomManagerAdapter.ManagerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field name only appears in the error raised when a required view is absent or has the wrong
    // type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mTvLevel'", LevelView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_manager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'll_manager'", LinearLayout.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerAdapter.ManagerViewHolder target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means a holder kept after unbind no longer points at the row's
    // views.
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.delete = null;
    target.mTvLevel = null;
    target.tv_type = null;
    target.ll_manager = null;
    target.vip = null;
    target.tv_online = null;
  }
}
