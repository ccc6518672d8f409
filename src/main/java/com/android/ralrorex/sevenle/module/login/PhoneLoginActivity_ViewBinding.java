/*
 * Binds PhoneLoginActivity's views into its fields and routes their clicks to its onClick, using
 * ButterKnife's Utils helpers. Each required view is looked up by id. A missing view or a view of
 * the wrong type makes the helper throw, and the message names the field. Nine views get a
 * debouncing listener that forwards to target.onClick, and they are also kept in private fields
 * here. unbind uses those fields to take the listeners off after it nulls the activity's fields,
 * and it can run only once.
 */
package com.android.ralrorex.sevenle.module.login;

import android.view.View;
import android.widget.CheckBox;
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
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;

/**
 * Wires the views and click handlers for PhoneLoginActivity, and clears them again in unbind.
 */
public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private PhoneLoginActivity target;

  /**
   * Only views with a click handler are kept here. unbind nulls the activity's own fields first,
   * so it needs these copies to reach the views and remove their listeners.
   */
  private View ivBackView;
  private View tvLoginWxView;
  private View tvLoginQqView;
  private View tvUserAgreementView;
  private View tvPrivacyView;
  private View ivDeletePhoneView;
  private View tvGetVerifyView;
  private View llLoginView;
  private View tvCommentRightView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Views are looked up under the window's decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when no view has this id. It
    // plays no part in the lookup.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIbBack' and method 'onClick'");
    // castView checks the view against BackButton here, so a layout that puts another type under
    // iv_back fails during binding instead of at first use.
    target.mIbBack = Utils.castView(view, R.id.iv_back, "field 'mIbBack'", BackButton.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a click on any debounced view until the main
    // thread has finished handling the previous one. A double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views share target.onClick, which has to tell them apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "field 'mTvLoginWx' and method 'onClick'");
    target.mTvLoginWx = Utils.castView(view, R.id.tv_login_wx, "field 'mTvLoginWx'", TextView.class);
    tvLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "field 'mTvLoginQq' and method 'onClick'");
    target.mTvLoginQq = Utils.castView(view, R.id.tv_login_qq, "field 'mTvLoginQq'", TextView.class);
    tvLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onClick'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'mTvPrivacy' and method 'onClick'");
    target.mTvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no handler use findRequiredViewAsType, which finds and casts in one step. No copy
    // is kept here because unbind has no listener to remove from them.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'mIvDeletePhone' and method 'onClick'");
    target.mIvDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'mIvDeletePhone'", ImageView.class);
    ivDeletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'mTvGetVerify' and method 'onClick'");
    target.mTvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'mTvGetVerify'", TextView.class);
    tvGetVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error text view is bound like the edit fields: a field on the activity only, with no
    // listener.
    target.mTvErrorRemind = Utils.findRequiredViewAsType(source, R.id.tv_error_remind, "field 'mTvErrorRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onClick'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is only bound, not clicked. The activity reads its state itself.
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_right, "field 'tv_comment_right' and method 'onClick'");
    target.tv_comment_right = Utils.castView(view, R.id.tv_comment_right, "field 'tv_comment_right'", TextView.class);
    tvCommentRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_eara is bound last and, like cb_agree, has no click handler.
    target.tv_eara = Utils.findRequiredViewAsType(source, R.id.tv_eara, "field 'tv_eara'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing, because target was cleared by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so the binding counts as spent as soon as
    // unbind starts.
    this.target = null;

    // Nulling the activity's fields drops its references to the views once they are no longer
    // needed.
    target.mIbBack = null;
    target.mTvLoginWx = null;
    target.mTvLoginQq = null;
    target.mTvUserAgreement = null;
    target.mTvPrivacy = null;
    target.mEtPhone = null;
    target.mIvDeletePhone = null;
    target.mEtVerify = null;
    target.mTvGetVerify = null;
    target.mTvErrorRemind = null;
    target.mLlLogin = null;
    target.cb_agree = null;
    target.tv_comment_right = null;
    target.tv_eara = null;

    // The listeners capture target, so removing them cuts the path from each view back to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginWxView.setOnClickListener(null);
    tvLoginWxView = null;
    tvLoginQqView.setOnClickListener(null);
    tvLoginQqView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    ivDeletePhoneView.setOnClickListener(null);
    ivDeletePhoneView = null;
    tvGetVerifyView.setOnClickListener(null);
    tvGetVerifyView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    tvCommentRightView.setOnClickListener(null);
    tvCommentRightView = null;
  }
}
