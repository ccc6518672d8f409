/*
 * Looks up five views of CharmFragment inside a supplied root view, stores them in the fragment's
 * fields, and clears them again on unbind. The constructor must run on the UI thread after a
 * layout holding these IDs has been inflated. unbind may be called only once per instance.
 */
package com.android.ralrorex.sevenle.module.mine.fragment;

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

public class CharmFragment_ViewBinding implements Unbinder {
  private CharmFragment target;

  /**
   * Each lookup is required: if an ID is missing from source or has a different view class,
   * findRequiredViewAsType throws with the quoted field name in its message.
   */
  @UiThread
  public CharmFragment_ViewBinding(CharmFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clearing this.target before the fields means a second call hits the null check and throws.
   * Nulling the fields lets the fragment let go of views from a layout that is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    CharmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
    target.pageRefreshLayout = null;
  }
}
