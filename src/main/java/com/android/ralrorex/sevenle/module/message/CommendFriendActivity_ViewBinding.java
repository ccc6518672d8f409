/*
 * Looks up the views of a screen with eight numbered entries (each an icon, a text, a sex image
 * and a clickable LinearLayout row), plus a self icon, a back view and a switch view, and stores
 * them in fields of a CommendFriendActivity. Ten views get debounced click listeners that all
 * forward to the activity's single onClick(View), so that method must tell them apart by the
 * clicked view's id. unbind clears the activity's fields, detaches every listener and may be
 * called only once.
 */
package com.android.ralrorex.sevenle.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class CommendFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, so a null here means the bindings
   * were already cleared.
   */
  private CommendFriendActivity target;

  /**
   * Kept here as well as in the activity's field so unbind can still detach the listener after
   * clearing that field; the same holds for the other seven row views.
   */
  private View viewLlItem1;

  private View viewLlItem2;

  private View viewLlItem3;

  private View viewLlItem4;

  private View viewLlItem5;

  private View viewLlItem6;

  private View viewLlItem7;

  private View viewLlItem8;

  /**
   * The back and switch views have no activity field, so these references are the only way unbind
   * can reach them to remove their listeners.
   */
  private View viewIvBack;

  private View viewIbSwitch;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window; the
   * activity's content must already be in place when this runs.
   */
  @UiThread
  public CommendFriendActivity_ViewBinding(CommendFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is absent under source, or the view has another type, an
   * exception is thrown whose message includes the quoted field or method name.
   */
  @UiThread
  public CommendFriendActivity_ViewBinding(final CommendFriendActivity target, View source) {
    this.target = target;

    View view;
    target.mIvIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'mIvIcon1'", ImageView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mIvSex1 = Utils.findRequiredViewAsType(source, R.id.iv_sex_1, "field 'mIvSex1'", ImageView.class);
    // Row 1 needs both a field and a click handler, so it is found once as a plain View, then
    // cast, then given a listener; rows 2 to 8 below repeat this sequence with their own ids.
    view = Utils.findRequiredView(source, R.id.ll_item_1, "field 'mLlItem1' and method 'onClick'");
    target.mLlItem1 = Utils.castView(view, R.id.ll_item_1, "field 'mLlItem1'", LinearLayout.class);
    viewLlItem1 = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself on the
    // next main-thread pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'mIvIcon2'", ImageView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mIvSex2 = Utils.findRequiredViewAsType(source, R.id.iv_sex_2, "field 'mIvSex2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_2, "field 'mLlItem2' and method 'onClick'");
    target.mLlItem2 = Utils.castView(view, R.id.ll_item_2, "field 'mLlItem2'", LinearLayout.class);
    viewLlItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'mIvIcon3'", ImageView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mIvSex3 = Utils.findRequiredViewAsType(source, R.id.iv_sex_3, "field 'mIvSex3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_3, "field 'mLlItem3' and method 'onClick'");
    target.mLlItem3 = Utils.castView(view, R.id.ll_item_3, "field 'mLlItem3'", LinearLayout.class);
    viewLlItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvIcon4 = Utils.findRequiredViewAsType(source, R.id.iv_icon_4, "field 'mIvIcon4'", ImageView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
    target.mIvSex4 = Utils.findRequiredViewAsType(source, R.id.iv_sex_4, "field 'mIvSex4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_4, "field 'mLlItem4' and method 'onClick'");
    target.mLlItem4 = Utils.castView(view, R.id.ll_item_4, "field 'mLlItem4'", LinearLayout.class);
    viewLlItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvIcon5 = Utils.findRequiredViewAsType(source, R.id.iv_icon_5, "field 'mIvIcon5'", ImageView.class);
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv5'", TextView.class);
    target.mIvSex5 = Utils.findRequiredViewAsType(source, R.id.iv_sex_5, "field 'mIvSex5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_5, "field 'mLlItem5' and method 'onClick'");
    target.mLlItem5 = Utils.castView(view, R.id.ll_item_5, "field 'mLlItem5'", LinearLayout.class);
    viewLlItem5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvIcon6 = Utils.findRequiredViewAsType(source, R.id.iv_icon_6, "field 'mIvIcon6'", ImageView.class);
    target.mTv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'mTv6'", TextView.class);
    target.mIvSex6 = Utils.findRequiredViewAsType(source, R.id.iv_sex_6, "field 'mIvSex6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_6, "field 'mLlItem6' and method 'onClick'");
    target.mLlItem6 = Utils.castView(view, R.id.ll_item_6, "field 'mLlItem6'", LinearLayout.class);
    viewLlItem6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvIcon7 = Utils.findRequiredViewAsType(source, R.id.iv_icon_7, "field 'mIvIcon7'", ImageView.class);
    target.mTv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'mTv7'", TextView.class);
    target.mIvSex7 = Utils.findRequiredViewAsType(source, R.id.iv_sex_7, "field 'mIvSex7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_7, "field 'mLlItem7' and method 'onClick'");
    target.mLlItem7 = Utils.castView(view, R.id.ll_item_7, "field 'mLlItem7'", LinearLayout.class);
    viewLlItem7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvIcon8 = Utils.findRequiredViewAsType(source, R.id.iv_icon_8, "field 'mIvIcon8'", ImageView.class);
    target.mTv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'mTv8'", TextView.class);
    target.mIvSex8 = Utils.findRequiredViewAsType(source, R.id.iv_sex_8, "field 'mIvSex8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_8, "field 'mLlItem8' and method 'onClick'");
    target.mLlItem8 = Utils.castView(view, R.id.ll_item_8, "field 'mLlItem8'", LinearLayout.class);
    viewLlItem8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The self icon gets a field but no listener, so unbind clears the field and has nothing to
    // detach.
    target.mIvSelfIcon = Utils.findRequiredViewAsType(source, R.id.iv_self_icon, "field 'mIvSelfIcon'", ImageView.class);
    // The back view is wired only to onClick and is never stored in the activity, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_switch, "method 'onClick'");
    viewIbSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the activity's views; a second call finds target null and throws
   * IllegalStateException with "Bindings already cleared."
   */
  @Override
  @CallSuper
  public void unbind() {
    CommendFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so from this point any further unbind call throws.
    this.target = null;

    target.mIvIcon1 = null;
    target.mTv1 = null;
    target.mIvSex1 = null;
    target.mLlItem1 = null;
    target.mIvIcon2 = null;
    target.mTv2 = null;
    target.mIvSex2 = null;
    target.mLlItem2 = null;
    target.mIvIcon3 = null;
    target.mTv3 = null;
    target.mIvSex3 = null;
    target.mLlItem3 = null;
    target.mIvIcon4 = null;
    target.mTv4 = null;
    target.mIvSex4 = null;
    target.mLlItem4 = null;
    target.mIvIcon5 = null;
    target.mTv5 = null;
    target.mIvSex5 = null;
    target.mLlItem5 = null;
    target.mIvIcon6 = null;
    target.mTv6 = null;
    target.mIvSex6 = null;
    target.mLlItem6 = null;
    target.mIvIcon7 = null;
    target.mTv7 = null;
    target.mIvSex7 = null;
    target.mLlItem7 = null;
    target.mIvIcon8 = null;
    target.mTv8 = null;
    target.mIvSex8 = null;
    target.mLlItem8 = null;
    target.mIvSelfIcon = null;

    // Listeners are removed through the private references because the matching activity fields
    // were just set to null; the anonymous listeners capture the activity, so without this the
    // views would keep it reachable.
    viewLlItem1.setOnClickListener(null);
    viewLlItem1 = null;
    viewLlItem2.setOnClickListener(null);
    viewLlItem2 = null;
    viewLlItem3.setOnClickListener(null);
    viewLlItem3 = null;
    viewLlItem4.setOnClickListener(null);
    viewLlItem4 = null;
    viewLlItem5.setOnClickListener(null);
    viewLlItem5 = null;
    viewLlItem6.setOnClickListener(null);
    viewLlItem6 = null;
    viewLlItem7.setOnClickListener(null);
    viewLlItem7 = null;
    viewLlItem8.setOnClickListener(null);
    viewLlItem8 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIbSwitch.setOnClickListener(null);
    viewIbSwitch = null;
  }
}
