/*
 * Connects the store activity's fields to the views of its layout. The constructor looks up each
 * required view by id under the source view, stores it in the matching activity field, and
 * attaches debounced listeners to the recharge and decoration views that forward to the activity's
 * onClick. unbind clears those fields and listeners, and it may run only once for each binding.
 */
package com.android.ralrorex.sevenle.module.storedeco;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.MyBanner;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as already cleared.
   */
  private StoreNewActivity target;

  /**
   * Held only so that unbind can remove the click listener later; viewZhuangshi plays the same
   * role.
   */
  private View viewRecharge;

  private View viewZhuangshi;

  @UiThread
  public StoreNewActivity_ViewBinding(StoreNewActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set;
    // doSetContentView binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreNewActivity_ViewBinding(final StoreNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type, and the message
    // names the field involved.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MyBanner.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge' and method 'onClick'");
    target.llRecharge = Utils.castView(view, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    viewRecharge = view;
    // The debouncing listener ignores a click that follows another too closely, then forwards the
    // clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhuangshi, "field 'ivZhuangshi' and method 'onClick'");
    target.ivZhuangshi = Utils.castView(view, R.id.iv_zhuangshi, "field 'ivZhuangshi'", ImageView.class);
    viewZhuangshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tv_dou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tv_dou'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreNewActivity target = this.target;
    // A second call fails with an exception instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mBanner = null;
    target.mCardView = null;
    target.tab = null;
    target.vp = null;
    target.mRefreshLayout = null;
    target.llRecharge = null;
    target.ivZhuangshi = null;
    target.iv_more = null;
    target.tvGold = null;
    target.tv_dou = null;
    target.tvDiamond = null;
    target.tv_all = null;

    // Removing the listeners drops their references to the activity.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewZhuangshi.setOnClickListener(null);
    viewZhuangshi = null;
  }
}
