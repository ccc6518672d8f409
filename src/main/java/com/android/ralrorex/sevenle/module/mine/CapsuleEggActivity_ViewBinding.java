/*
 * Binds the capsule egg screen's views into CapsuleEggActivity with ButterKnife. Four views get a
 * debouncing click listener that calls the activity's single onClick between NBS enter and exit
 * hooks. The binding keeps each of those four views so unbind can detach its listener, while the
 * other three views are only stored in the activity's fields. unbind clears the activity's fields
 * first, then the listeners, and it works once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CapsuleEggActivity_ViewBinding implements Unbinder {
  private CapsuleEggActivity target;

  /**
   * View bound to iv_back, kept only so unbind can remove its listener.
   */
  private View view7f0901b8;

  /**
   * Same role for tv_exchange_record.
   */
  private View view7f090573;

  /**
   * Same role for iv_capsule_egg.
   */
  private View view7f0901c8;

  /**
   * Same role for iv_capsule_egg_exchange.
   */
  private View view7f0901c9;

  public CapsuleEggActivity_ViewBinding(CapsuleEggActivity target) {
    // Uses the window's decor view as root, so the activity must already have set its content view
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CapsuleEggActivity_ViewBinding(final CapsuleEggActivity target, View source) {
    this.target = target;

    View view;
    // The untyped view is fetched first because it is needed twice: it is cast into the field and
    // it is given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f0901b8 = view;
    // ButterKnife's debouncing listener drops a click that arrives before its re-enable post has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // All four listeners call the same onClick, which must tell the views apart from p0.
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_record, "field 'mTvExchangeRecord' and method 'onClick'");
    target.mTvExchangeRecord = Utils.castView(view, R.id.tv_exchange_record, "field 'mTvExchangeRecord'", TextView.class);
    view7f090573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This view has no listener, so no view field is kept for it.
    target.mTvCapsuleEggNumber = Utils.findRequiredViewAsType(source, R.id.tv_capsule_egg_number, "field 'mTvCapsuleEggNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_capsule_egg, "field 'mIvCapsuleEgg' and method 'onClick'");
    target.mIvCapsuleEgg = Utils.castView(view, R.id.iv_capsule_egg, "field 'mIvCapsuleEgg'", ImageView.class);
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_capsule_egg_exchange, "field 'mIvCapsuleEggExchange' and method 'onClick'");
    target.mIvCapsuleEggExchange = Utils.castView(view, R.id.iv_capsule_egg_exchange, "field 'mIvCapsuleEggExchange'", ImageView.class);
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CapsuleEggActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvExchangeRecord = null;
    target.mTvCapsuleEggNumber = null;
    target.mIvCapsuleEgg = null;
    target.mIvCapsuleEggExchange = null;
    target.mRvItem = null;
    target.empty = null;

    // Each anonymous listener holds the final target, so detaching it stops the bound views from
    // keeping the activity reachable.
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f090573.setOnClickListener(null);
    view7f090573 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
  }
}
