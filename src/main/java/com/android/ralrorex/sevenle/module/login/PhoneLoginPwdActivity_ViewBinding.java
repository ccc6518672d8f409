/*
 * Binds PhoneLoginPwdActivity's views into its fields and sends their clicks to its onClick
 * through ButterKnife's Utils helpers. Each lookup by id throws if the view is missing or of the
 * wrong type, and the message names the field. Ten views, including the eye icon and the
 * forget-password text, get a debouncing listener and are also kept in private fields here. The
 * phone and verify fields, the agreement checkbox and the error text are bound without listeners.
 * unbind nulls all fourteen activity fields, then removes the ten listeners, and it may be called
 * only once.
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
 * Wires the views and click handlers for PhoneLoginPwdActivity, and clears them again in unbind.
 */
public class PhoneLoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, which marks the binding as already
   * cleared.
   */
  private PhoneLoginPwdActivity target;

  /**
   * These are copies of the clickable views only. unbind needs them to remove the listeners after
   * the activity's own fields are null.
   */
  private View ivBackView;
  private View ivEyeView;
  private View llLoginView;
  private View tvUserAgreementView;
  private View tvPrivacyView;
  private View tvLoginWxView;
  private View tvLoginQqView;
  private View ivDeletePhoneView;
  private View tvForgetPwdView;
  private View tvCommentRightView;

  @UiThread
  public PhoneLoginPwdActivity_ViewBinding(PhoneLoginPwdActivity target) {
    // Views are looked up under the window's decor view, so the activity's layout must already be
    // inflated when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginPwdActivity_ViewBinding(final PhoneLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message if iv_back is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIbBack' and method 'onClick'");
    // If the view under iv_back is not a BackButton, castView throws here, at binding time.
    target.mIbBack = Utils.castView(view, R.id.iv_back, "field 'mIbBack'", BackButton.class);
    ivBackView = view;
    // The debouncing listener drops a click on any debounced view that arrives before the main
    // thread has finished with the previous one. Rapid taps on, say, the login row and the eye
    // icon call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares target.onClick, so that method has to branch on the view's
        // id.
        target.onClick(p0);
      }
    });
    // The two edit fields take no clicks, so findRequiredViewAsType finds and casts each one in
    // one step, and no copy is kept here.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    // The eye icon is both a field and a click source. Its clicks go to the same onClick as the
    // rest.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClick'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onClick'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    llLoginView = view;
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
    // The checkbox is bound as a field only, with no listener.
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'mIvDeletePhone' and method 'onClick'");
    target.mIvDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'mIvDeletePhone'", ImageView.class);
    ivDeletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error text view has no handler, so only the activity's field points to it.
    target.mTvErrorRemind = Utils.findRequiredViewAsType(source, R.id.tv_error_remind, "field 'mTvErrorRemind'", TextView.class);
    // The forget-password text is bound and clicked like the other text links, through onClick.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment text on the right is the last clickable view bound. A missing id here still
    // throws, after the earlier views were already set.
    view = Utils.findRequiredView(source, R.id.tv_comment_right, "field 'tv_comment_right' and method 'onClick'");
    target.tv_comment_right = Utils.castView(view, R.id.tv_comment_right, "field 'tv_comment_right'", TextView.class);
    tvCommentRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginPwdActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the binding count as spent as soon as unbind begins.
    this.target = null;

    // The activity's fields are nulled so it stops holding the views once the binding is cleared.
    target.mIbBack = null;
    target.mEtPhone = null;
    target.mEtVerify = null;
    target.iv_eye = null;
    target.mLlLogin = null;
    target.mTvUserAgreement = null;
    target.mTvPrivacy = null;
    target.mTvLoginWx = null;
    target.mTvLoginQq = null;
    target.cb_agree = null;
    target.mIvDeletePhone = null;
    target.mTvErrorRemind = null;
    target.tv_forget_pwd = null;
    target.tv_comment_right = null;

    // Each listener holds the activity through the captured target. Setting it to null cuts the
    // path from the view back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvLoginWxView.setOnClickListener(null);
    tvLoginWxView = null;
    tvLoginQqView.setOnClickListener(null);
    tvLoginQqView = null;
    ivDeletePhoneView.setOnClickListener(null);
    ivDeletePhoneView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvCommentRightView.setOnClickListener(null);
    tvCommentRightView = null;
  }
}
