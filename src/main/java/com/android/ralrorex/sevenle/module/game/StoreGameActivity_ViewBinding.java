/*
 * Binds the store screen's views to the activity and routes clicks on four buttons (back, add
 * gold, add diamond, package) to the activity's single onClick, which tells them apart by the view
 * passed in. The constructor finds each view and installs a debouncing listener on each button.
 * The four button views are kept in fields here, because unbind needs them to remove those
 * listeners. unbind clears the activity's fields and the listeners, and may run only once.
 */
package com.android.ralrorex.sevenle.module.game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreGameActivity_ViewBinding implements Unbinder {
  private StoreGameActivity target;

  /**
   * Held only so unbind can detach this button's click listener; the three fields below serve the
   * same purpose.
   */
  private View ivBack;

  private View ivGoldAdd;

  private View ivDiamondAdd;

  private View ivPackage;

  @UiThread
  public StoreGameActivity_ViewBinding(StoreGameActivity target) {
    // Searches the whole window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreGameActivity_ViewBinding(final StoreGameActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each value is copied to its field before the next
    // lookup replaces it.
    View view;
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'mTvDiamond'", TextView.class);
    target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBack = view;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // previous one, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gold_add, "method 'onClick'");
    ivGoldAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_diamond_add, "method 'onClick'");
    ivDiamondAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_package, "method 'onClick'");
    ivPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGold = null;
    target.mTvDiamond = null;
    target.mRvCategory = null;
    target.mRvDetail = null;
    target.mRefreshLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that capture the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
    ivGoldAdd.setOnClickListener(null);
    ivGoldAdd = null;
    ivDiamondAdd.setOnClickListener(null);
    ivDiamondAdd = null;
    ivPackage.setOnClickListener(null);
    ivPackage = null;
  }
}
