/*
 * Finds the sliding tab strip and the view pager in the activity's layout and stores them in the
 * activity's tab and vp fields. unbind nulls both and clears target, so calling it twice throws.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the tab strip and the pager of the join and leave requests screen.
 */
public class GuildInAndOutActivity_ViewBinding implements Unbinder {
  private GuildInAndOutActivity target;

  @UiThread
  public GuildInAndOutActivity_ViewBinding(GuildInAndOutActivity target) {
    // The window's decor view is the search root, so the ids may sit anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuildInAndOutActivity_ViewBinding(GuildInAndOutActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuildInAndOutActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
  }
}
