/*
 * Connects RankFragment's annotated fields to views found by id in an inflated layout, and sends
 * clicks on the three picture boxes to onViewClicked. The constructor looks up each view, throwing
 * if one is missing or has the wrong class, and keeps the three clicked views so their listeners
 * can be removed later. unbind nulls every field it set and clears those listeners; it can run
 * once, and a second call throws.
 */
package com.android.ralrorex.sevenle.module.rank.fragment;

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

public class RankFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and null afterwards; the null value is how a repeated unbind is detected.
   */
  private RankFragment target;

  /**
   * These are kept only so that unbind can remove the click listeners attached to them.
   */
  private View llPic1ClickView;
  private View llPic2ClickView;
  private View llPic3ClickView;

  @UiThread
  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
    // One lookup serves both the field and the click handler, so the error message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.ll_pic1, "field 'llPic1' and method 'onViewClicked'");
    target.llPic1 = Utils.castView(view, R.id.ll_pic1, "field 'llPic1'", RelativeLayout.class);
    llPic1ClickView = view;
    // The debouncing listener ignores a click that follows too closely after one it has just
    // passed on, so a quick double tap reaches onViewClicked only once.
    llPic1ClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pic2 = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'pic2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pic2, "field 'llPic2' and method 'onViewClicked'");
    target.llPic2 = Utils.castView(view, R.id.ll_pic2, "field 'llPic2'", RelativeLayout.class);
    llPic2ClickView = view;
    llPic2ClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pic3 = Utils.findRequiredViewAsType(source, R.id.pic3, "field 'pic3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pic3, "field 'llPic3' and method 'onViewClicked'");
    target.llPic3 = Utils.castView(view, R.id.ll_pic3, "field 'llPic3'", RelativeLayout.class);
    llPic3ClickView = view;
    llPic3ClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    // Fails loudly instead of nulling fields on an instance that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.tab = null;
    target.vp = null;
    target.pic1 = null;
    target.llPic1 = null;
    target.pic2 = null;
    target.llPic2 = null;
    target.pic3 = null;
    target.llPic3 = null;
    target.llPics = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.llContent = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;

    // The listeners hold the fragment through target, so removing them stops the views from
    // referring back to it.
    llPic1ClickView.setOnClickListener(null);
    llPic1ClickView = null;
    llPic2ClickView.setOnClickListener(null);
    llPic2ClickView = null;
    llPic3ClickView.setOnClickListener(null);
    llPic3ClickView = null;
  }
}
