/*
 * Connects PlayOrderActivity's back button, tab strip and pager to the views with matching ids,
 * checking each one's type at bind time. unbind nulls those fields and can run only once.
 */
package com.android.ralrorex.sevenle.module.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.flyco.tablayout.SlidingTabLayout;

public class PlayOrderActivity_ViewBinding implements Unbinder {
  private PlayOrderActivity target;

  @UiThread
  public PlayOrderActivity_ViewBinding(PlayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayOrderActivity_ViewBinding(PlayOrderActivity target, View source) {
    this.target = target;

    // Throws right away if the id is missing or the view is not a BackButton.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayOrderActivity target = this.target;
    // Once the target has been cleared, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tab = null;
    target.vp = null;
  }
}
