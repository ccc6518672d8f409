/*
 * Binds AuthExchangeActivity's annotated fields to views found under a source view. Clicks on the
 * four photo views and the OK button all go to the activity's single onClick, which tells them
 * apart by id. The one-argument constructor uses the window's decor view, so the layout must be
 * set first. unbind nulls every field and listener and throws if called again.
 */
package com.android.ralrorex.sevenle.module.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * Class to create bindings from individual views and their parents into fields annotated with
 * {@link butterknife.BindView}.
 *
 * Must be called from an activity by calling either
 * {@link #AuthExchangeActivity_ViewBinding(AuthExchangeActivity)} or
 * {@link #AuthExchangeActivity_ViewBinding(AuthExchangeActivity, View)}.
 */
public class AuthExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind throw.
   */
  private AuthExchangeActivity target;

  /**
   * Held only so unbind can remove the five click listeners.
   */
  private View ivRightView;
  private View ivRight1View;
  private View ivBankView;
  private View ivBank1View;
  private View btnOkView;

  @UiThread
  public AuthExchangeActivity_ViewBinding(AuthExchangeActivity target) {
    // Searches the whole window, which requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthExchangeActivity_ViewBinding(final AuthExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    // Each debounced listener ignores further clicks on any debounced view until they are
    // re-enabled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_1, "field 'iv_right_1' and method 'onClick'");
    target.iv_right_1 = Utils.castView(view, R.id.iv_right_1, "field 'iv_right_1'", ImageView.class);
    ivRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field iv_back is bound to the view with id iv_bank, and iv_back_1 below to iv_bank_1.
    view = Utils.findRequiredView(source, R.id.iv_bank, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_bank, "field 'iv_back'", ImageView.class);
    ivBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bank_1, "field 'iv_back_1' and method 'onClick'");
    target.iv_back_1 = Utils.castView(view, R.id.iv_bank_1, "field 'iv_back_1'", ImageView.class);
    ivBank1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both are plain TextViews, matching the fields' declared type.
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", TextView.class);
    target.ed_id = Utils.findRequiredViewAsType(source, R.id.ed_id, "field 'ed_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthExchangeActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field bound by the constructor.
    target.iv_right = null;
    target.iv_right_1 = null;
    target.iv_back = null;
    target.iv_back_1 = null;
    target.tvTitle = null;
    target.btnOk = null;
    target.ed_name = null;
    target.ed_id = null;

    // Removes every listener set above so the views no longer call into the released activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivRight1View.setOnClickListener(null);
    ivRight1View = null;
    ivBankView.setOnClickListener(null);
    ivBankView = null;
    ivBank1View.setOnClickListener(null);
    ivBank1View = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
