/*
 * Finds GiftWallActivity's sliding tab strip, icon tab strip and pager by id in a source view and
 * assigns them to its fields. unbind nulls them once and throws on a second call.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class GiftWallActivity_ViewBinding implements Unbinder {
  private GiftWallActivity target;

  @UiThread
  public GiftWallActivity_ViewBinding(GiftWallActivity target) {
    // The decor view is the search root, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftWallActivity_ViewBinding(GiftWallActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.tabLayoutComm = Utils.findRequiredViewAsType(source, R.id.tab_layout_comm, "field 'tabLayoutComm'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftWallActivity target = this.target;
    // Clearing target first makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.tabLayoutComm = null;
    target.vp = null;
  }
}
