/*
 * Binds the activity's views by id into its fields and routes search-button clicks to
 * onViewClicked; unbind reverses this. The one-argument constructor searches the window's decor
 * view. unbind clears the fields, detaches the click listener and throws if called a second time.
 */
package com.android.ralrorex.sevenle.module.order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class ServerListActivity_ViewBinding implements Unbinder {
  private ServerListActivity target;

  private View ivSearchView;

  @UiThread
  public ServerListActivity_ViewBinding(ServerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerListActivity_ViewBinding(final ServerListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout; the quoted text names the
    // field in that error.
    target.vvMargin = Utils.findRequiredView(source, R.id.vv_margin, "field 'vvMargin'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.tab_layout_comm = Utils.findRequiredViewAsType(source, R.id.tab_layout_comm, "field 'tab_layout_comm'", CommonTabLayout.class);
    // The search view is fetched once as a plain View, cast for the field, and kept in
    // ivSearchView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any later unbind fail at the check above.
    this.target = null;

    target.vvMargin = null;
    target.ivBack = null;
    target.tab = null;
    target.tab_layout_comm = null;
    target.ivSearch = null;
    target.vp = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
