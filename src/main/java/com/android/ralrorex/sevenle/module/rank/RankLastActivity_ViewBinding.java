/*
 * Binds RankLastActivity's view fields by id under a root view and routes clicks on the three
 * image containers to onViewClicked; unbind undoes both. Each required lookup throws if its id is
 * missing or has the wrong type, so the layout must contain all ten views. The binding keeps the
 * target and the three clickable views so that unbind can null the fields and detach the
 * listeners.
 */
package com.android.ralrorex.sevenle.module.rank;

import android.view.View;
import android.widget.ImageView;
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
import com.flyco.tablayout.SlidingTabLayout;

public class RankLastActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private RankLastActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View llPic1View;

  private View llPic2View;

  private View llPic3View;

  @UiThread
  public RankLastActivity_ViewBinding(RankLastActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankLastActivity_ViewBinding(final RankLastActivity target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
    // Looked up as a plain View and cast separately, because the same view also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_pic1, "field 'llPic1' and method 'onViewClicked'");
    target.llPic1 = Utils.castView(view, R.id.ll_pic1, "field 'llPic1'", RelativeLayout.class);
    llPic1View = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pic2 = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'pic2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pic2, "field 'llPic2' and method 'onViewClicked'");
    target.llPic2 = Utils.castView(view, R.id.ll_pic2, "field 'llPic2'", RelativeLayout.class);
    llPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pic3 = Utils.findRequiredViewAsType(source, R.id.pic3, "field 'pic3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pic3, "field 'llPic3' and method 'onViewClicked'");
    target.llPic3 = Utils.castView(view, R.id.ll_pic3, "field 'llPic3'", RelativeLayout.class);
    llPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankLastActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the null check.
    this.target = null;

    target.tab = null;
    target.vp = null;
    target.tvTitle = null;
    target.pic1 = null;
    target.llPic1 = null;
    target.pic2 = null;
    target.llPic2 = null;
    target.pic3 = null;
    target.llPic3 = null;
    target.llPics = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    llPic1View.setOnClickListener(null);
    llPic1View = null;
    llPic2View.setOnClickListener(null);
    llPic2View = null;
    llPic3View.setOnClickListener(null);
    llPic3View = null;
  }
}
