/*
 * ButterKnife binding for RoomMainFragment: the constructor looks up both views in the inflated
 * source by id and assigns them to the fragment's fields. A lookup fails with an exception if a
 * view is missing or of another type. unbind clears them, and works only once per binding.
 */
package com.android.ralrorex.sevenle.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RoomMainFragment_ViewBinding implements Unbinder {
  private RoomMainFragment target;

  public RoomMainFragment_ViewBinding(RoomMainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RoomMainFragment target = this.target;
    // A second unbind call lands here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPage = null;
  }
}
