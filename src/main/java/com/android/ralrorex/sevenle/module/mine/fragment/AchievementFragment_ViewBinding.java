/*
 * Connects the fragment's RecyclerView and SmartRefreshLayout fields to the views with ids rv_item
 * and page_refreshLayout in the inflated layout. It fails with a message naming the field if
 * either view is missing or has another type. unbind nulls both fields again.
 */
package com.android.ralrorex.sevenle.module.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AchievementFragment_ViewBinding implements Unbinder {
  private AchievementFragment target;

  @UiThread
  public AchievementFragment_ViewBinding(AchievementFragment target, View source) {
    this.target = target;

    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
    target.mRefreshLayout = null;
  }
}
