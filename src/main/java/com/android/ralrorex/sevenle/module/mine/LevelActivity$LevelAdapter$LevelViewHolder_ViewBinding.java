/*
 * Finds the star image and level text inside one level row view and stores them in the row
 * holder's fields, then sets both back to null on unbind.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class LevelActivity$LevelAdapter$LevelViewHolder_ViewBinding implements Unbinder {
  private LevelActivity.LevelAdapter.LevelViewHolder target;

  @UiThread
  public LevelActivity$LevelAdapter$LevelViewHolder_ViewBinding(
      LevelActivity.LevelAdapter.LevelViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type,
    // naming the quoted field in the error.
    target.mIvStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'mIvStar'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelActivity.LevelAdapter.LevelViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStar = null;
    target.mTvLevel = null;
  }
}
