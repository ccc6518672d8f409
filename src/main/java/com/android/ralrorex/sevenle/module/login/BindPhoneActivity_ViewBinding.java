/*
 * ButterKnife binding that ButterKnife.bind(this) creates for the activity. It finds each
 * annotated view in the layout and assigns it to the matching activity field. It routes taps on
 * the three clickable views to onViewClicked through debouncing listeners. unbind undoes all of
 * this and works only once.
 */
package com.android.ralrorex.sevenle.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the activity's fields. Set to null after unbinding to mark the binding
   * as cleared.
   */
  private BindPhoneActivity target;

  /**
   * The clickable views are kept separately so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View ivDeletePhoneView;
  private View tvGetVerifyView;
  private View llLoginView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches from the window's decor view, which contains the layout set in doSetContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout change
    // that drops or retypes one of these views fails at bind time.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'mIvDeletePhone' and method 'onViewClicked'");
    target.mIvDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'mIvDeletePhone'", ImageView.class);
    ivDeletePhoneView = view;
    // The debouncing listener ignores a repeated click that arrives in quick succession before
    // passing the view on to the shared switch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'mTvGetVerify' and method 'onViewClicked'");
    target.mTvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'mTvGetVerify'", TextView.class);
    tvGetVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onViewClicked'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvErrorRemind = Utils.findRequiredViewAsType(source, R.id.tv_error_remind, "field 'mTvErrorRemind'", TextView.class);
    target.vv_line = Utils.findRequiredView(source, R.id.vv_line, "field 'vv_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mIvDeletePhone = null;
    target.mEtVerify = null;
    target.mTvGetVerify = null;
    target.mLlLogin = null;
    target.mTvErrorRemind = null;
    target.vv_line = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    ivDeletePhoneView.setOnClickListener(null);
    ivDeletePhoneView = null;
    tvGetVerifyView.setOnClickListener(null);
    tvGetVerifyView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
  }
}
