/*
 * Binds BindCardActivity's annotated fields to views under a root view and routes clicks on
 * ll_card and tv_bind to onViewClicked; unbind reverses all of this. The one-argument constructor
 * uses the window decor view as the root, so the content view must already be set. ButterKnife's
 * required lookups throw when an id is missing or has the wrong type, so the binding fails fast on
 * a layout that doesn't match.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the target fields
   * are cleared.
   */
  private View llCardView;
  private View tvBindView;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'll_card' and method 'onViewClicked'");
    target.ll_card = Utils.castView(view, R.id.ll_card, "field 'll_card'", LinearLayout.class);
    llCardView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked,
    // for example a double tap on bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.vv_line = Utils.findRequiredView(source, R.id.vv_line, "field 'vv_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardActivity target = this.target;
    // Unbinding is allowed only once, because target is nulled just below and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etCard = null;
    target.ll_card = null;
    target.tvBind = null;
    target.tv_card = null;
    target.vv_line = null;

    // Clearing the listeners drops the anonymous classes that hold the activity reference.
    llCardView.setOnClickListener(null);
    llCardView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
