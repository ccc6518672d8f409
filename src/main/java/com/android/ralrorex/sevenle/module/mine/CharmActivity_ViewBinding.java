/*
 * Looks up CharmActivity's header, label, tab and pager views by id in a source view and assigns
 * them to the activity's fields, wiring the back button to the activity's onClick. The constructor
 * must run before those fields are used, and unbind reverses it once by nulling the fields and
 * detaching the listener.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class CharmActivity_ViewBinding implements Unbinder {
  private CharmActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on the back view.
   */
  private View ivBackView;

  @UiThread
  public CharmActivity_ViewBinding(CharmActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharmActivity_ViewBinding(final CharmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", BackButton.class);
    ivBackView = view;
    // Debouncing listener forwards to target.onClick while filtering rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayoutComm = Utils.findRequiredViewAsType(source, R.id.tab_layout_comm, "field 'tabLayoutComm'", CommonTabLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmActivity target = this.target;
    // A second unbind fails here instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.rlLabel = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tabLayoutComm = null;
    target.ll_tab = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
