/*
 * Connects the activity's layout views to its fields and sends taps on the back and send views to
 * its onClick. The constructor finds each required view under the source view and casts it, and
 * keeps the two clickable views so unbind can remove their listeners. unbind then nulls every
 * field, and it may run only once per binding.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RoomRedPackageActivity_ViewBinding implements Unbinder {
  private RoomRedPackageActivity target;

  /**
   * Holds the view found for R.id.iv_back so unbind can remove its listener.
   */
  private View view2131296696;

  /**
   * Holds the view found for R.id.tv_give_red_package so unbind can remove its listener.
   */
  private View view2131297676;

  public RoomRedPackageActivity_ViewBinding(RoomRedPackageActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RoomRedPackageActivity_ViewBinding(final RoomRedPackageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296696 = view;
    // DebouncingOnClickListener filters repeated taps before doClick runs. Each tap is wrapped in
    // an instrumentation enter/exit pair around the activity's onClick, which adds its own pair
    // inside.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();}
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtGold = Utils.findRequiredViewAsType(source, R.id.et_gold, "field 'mEtGold'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_give_red_package, "field 'mTvGiveRedPackage' and method 'onClick'");
    target.mTvGiveRedPackage = Utils.castView(view, R.id.tv_give_red_package, "field 'mTvGiveRedPackage'", TextView.class);
    view2131297676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();}
    });
  }

  @Override
  public void unbind() {
    RoomRedPackageActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtGold = null;
    target.mEtNumber = null;
    target.mTvGiveRedPackage = null;

    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131297676.setOnClickListener(null);
    view2131297676 = null;
  }
}
