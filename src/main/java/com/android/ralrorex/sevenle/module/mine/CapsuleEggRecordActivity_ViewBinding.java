/*
 * Binds the activity's back button, two tab labels, record list and refresh layout to its fields.
 * Clicks on the three clickable views are routed to its onClick. Each click listener is a
 * debouncing listener wrapped in the instrumentation enter and exit calls. The clickable views are
 * kept in fields so unbind can detach their listeners. unbind clears every bound field and
 * listener and can run only once.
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

public class CapsuleEggRecordActivity_ViewBinding implements Unbinder {
  private CapsuleEggRecordActivity target;

  private View ivBackView;

  private View tvCapsuleEggView;

  private View tvExchangeView;

  public CapsuleEggRecordActivity_ViewBinding(CapsuleEggRecordActivity target) {
    // The one-argument form binds against the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CapsuleEggRecordActivity_ViewBinding(CapsuleEggRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView checks the type before the field
    // is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeat clicks before onClick is
    // reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_capsule_egg, "field 'mTvCapsuleEgg' and method 'onClick'");
    target.mTvCapsuleEgg = Utils.castView(view, R.id.tv_capsule_egg, "field 'mTvCapsuleEgg'", TextView.class);
    tvCapsuleEggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'mTvExchange' and method 'onClick'");
    target.mTvExchange = Utils.castView(view, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRvCapsuleEgg = Utils.findRequiredViewAsType(source, R.id.rv_capsule_egg, "field 'mRvCapsuleEgg'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CapsuleEggRecordActivity target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvCapsuleEgg = null;
    target.mTvExchange = null;
    target.mRvCapsuleEgg = null;
    target.mRefreshLayout = null;

    // The listeners are removed because each anonymous listener holds a reference to target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCapsuleEggView.setOnClickListener(null);
    tvCapsuleEggView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
  }
}
