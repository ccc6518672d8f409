/*
 * Binds StoreActivity's header, balance texts, three RecyclerViews and a SmartRefreshLayout to its
 * layout. Only the back image gets a click listener, which forwards to the activity's
 * onClick(View). The one-argument constructor looks views up from the window's decor view, so the
 * content must already be set. unbind() nulls every bound field and removes the back listener, and
 * may run only once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  /**
   * The only clickable view, kept so that unbind() can remove its listener after the activity's
   * fields are cleared.
   */
  private View ivBackView;

  public StoreActivity_ViewBinding(StoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The listener captures the final target, so the back view holds the activity until unbind()
    // swaps in null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'mTvDiamond'", TextView.class);
    // chong is bound to R.id.chong as a TextView, and this binding attaches no listener to it.
    target.chong = Utils.findRequiredViewAsType(source, R.id.chong, "field 'chong'", TextView.class);
    target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    target.mRvDetail2 = Utils.findRequiredViewAsType(source, R.id.rv_detail2, "field 'mRvDetail2'", RecyclerView.class);
    // The refresh layout's id is page_refreshLayout, which differs from the field name; the lookup
    // goes by id only.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    // A second call throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvGold = null;
    target.mTvDiamond = null;
    target.chong = null;
    target.mRvCategory = null;
    target.mRvDetail = null;
    target.mRvDetail2 = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the activity reference it captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
