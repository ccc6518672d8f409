/*
 * Binds the activity's ten view fields from the content view and attaches click listeners to four
 * views. Every listener forwards to target.onClick, which chooses an action by view id. The
 * clicked views are kept in their own fields so unbind can detach the listeners later. The views
 * must already be inflated when the constructor runs, otherwise the required lookups throw.
 */
package com.android.ralrorex.sevenle.module.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PackageGameActivity_ViewBinding implements Unbinder {
  private PackageGameActivity target;

  private View view2131296816;

  private View view2131296871;

  private View view2131296907;

  private View view2131297089;

  @UiThread
  public PackageGameActivity_ViewBinding(PackageGameActivity target) {
    // Searches from the window's decor view, so the content layout must already be set when this
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageGameActivity_ViewBinding(final PackageGameActivity target, View source) {
    this.target = target;

    View view;
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'mTvDiamond'", TextView.class);
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_gold_add, "field 'iv_gold_add' and method 'onClick'");
    target.iv_gold_add = Utils.castView(view, R.id.iv_gold_add, "field 'iv_gold_add'", ImageView.class);
    view2131296907 = view;
    // DebouncingOnClickListener drops a click that comes in right after another handled click, so
    // fast repeated taps open a screen only once. Back is additionally throttled in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_diamond_add, "field 'iv_diamond_add' and method 'onClick'");
    target.iv_diamond_add = Utils.castView(view, R.id.iv_diamond_add, "field 'iv_diamond_add'", ImageView.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'iv_store' and method 'onClick'");
    target.iv_store = Utils.castView(view, R.id.iv_store, "field 'iv_store'", ImageView.class);
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    // The back button has no field on the activity. Only its view is kept, so the listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field and detaches the four listeners. Because the target reference is
   * cleared first, a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    PackageGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGold = null;
    target.mTvDiamond = null;
    target.mRvDetail = null;
    target.iv_gold_add = null;
    target.iv_diamond_add = null;
    target.iv_store = null;
    target.mRefreshLayout = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;

    // Removing the listeners releases the anonymous listener objects, which hold the activity,
    // from views that may still be referenced elsewhere.
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
  }
}
