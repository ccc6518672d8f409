/*
 * Looks up five views of a RoomUpMcActivity by resource id and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor searches
 * from the window's decor view. unbind can succeed only once, because it drops the held target
 * before clearing the fields.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomUpMcActivity_ViewBinding implements Unbinder {
  private RoomUpMcActivity target;

  @UiThread
  public RoomUpMcActivity_ViewBinding(RoomUpMcActivity target) {
    // The decor view is the root of the whole window, so the activity's content must already be
    // set when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomUpMcActivity_ViewBinding(RoomUpMcActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field text is only used in that error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomUpMcActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call sees the
    // cleared state.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvItem = null;
    target.empty = null;
    target.page_refreshLayout = null;
  }
}
