/*
 * The constructor looks up three views by id in the source view and stores them on the target
 * fragment. unbind drops the target reference first and then nulls the same three fields, so
 * calling unbind a second time throws.
 */
package com.android.ralrorex.sevenle.module.room.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * Assigns the bound view fields of one prize page from the inflated layout and clears them again
 * on unbind.
 */
public class StarAwardFragment_ViewBinding implements Unbinder {
  private StarAwardFragment target;

  @UiThread
  public StarAwardFragment_ViewBinding(StarAwardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarAwardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail at the check above, so
    // the fragment is never touched again.
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.tvDesc = null;
  }
}
