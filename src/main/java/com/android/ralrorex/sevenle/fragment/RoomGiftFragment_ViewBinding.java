/*
 * Connects a RoomGiftFragment's nine view fields to views found by id in source and nulls them on
 * unbind. Each lookup is required, so a layout that lacks any of these ids fails when binding
 * rather than leaving a null field. unbind clears the same fields and rejects a second call.
 */
package com.android.ralrorex.sevenle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RoomGiftFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  private RoomGiftFragment target;

  @UiThread
  public RoomGiftFragment_ViewBinding(RoomGiftFragment target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
    // The fragment casts this view's layout params to RelativeLayout.LayoutParams when moving it,
    // so in the layout it must sit inside a RelativeLayout.
    target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
    target.rl_dot = Utils.findRequiredViewAsType(source, R.id.rl_dot, "field 'rl_dot'", RelativeLayout.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.rlGiftContent = Utils.findRequiredViewAsType(source, R.id.rl_gift_content, "field 'rlGiftContent'", RelativeLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    // Typed as RelativeLayout here, while the DynamicMineFragment layout uses a NestedScrollView
    // for the same id.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any repeat call throws at the check above.
    this.target = null;

    target.mViewpager = null;
    target.mLlDot = null;
    target.mIvRed = null;
    target.rl_dot = null;
    target.rl_content = null;
    target.rlGiftContent = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
  }
}
