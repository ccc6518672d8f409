/*
 * Connects the activity's five view fields to views in its layout and releases them again. The
 * one-argument constructor searches from the window's decor view, and the two-argument one looks
 * up each id under the given root. unbind nulls every field, and a second call throws
 * IllegalStateException.
 */
package com.android.ralrorex.sevenle.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MessageInteractiveActivity_ViewBinding implements Unbinder {
  private MessageInteractiveActivity target;

  @UiThread
  public MessageInteractiveActivity_ViewBinding(MessageInteractiveActivity target) {
    // Searching from the decor view covers the whole window, so the content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInteractiveActivity_ViewBinding(MessageInteractiveActivity target, View source) {
    this.target = target;

    // Each view is required; a missing id or a view of another type makes the lookup fail.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInteractiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the null check above.
    this.target = null;

    target.mIvBack = null;
    target.mRvItem = null;
    target.mRefreshLayout = null;
    target.empty = null;
    target.tv_empty_text = null;
  }
}
