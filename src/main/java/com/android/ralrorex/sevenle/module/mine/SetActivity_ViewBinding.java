/*
 * Connects the views of the settings layout to SetActivity's fields and sends clicks from eleven
 * of them to its single onClick method. The constructor finds every view by id below a root view
 * and casts it to the field's widget type. For each clickable view it installs a debouncing
 * listener and keeps the view in a field of its own. The fields it fills are exactly those the
 * activity marks with BindView, and the clickable ids match its OnClick list. unbind may run only
 * once: it clears the target, nulls all fourteen fields and detaches the eleven listeners.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Each ...ClickView field exists only so unbind can remove the listener from that view.
   */
  private View ivBackClickView;

  private View rlPrivacySetClickView;

  private View rlClearCacheClickView;

  private View rlUserAgreementClickView;

  private View rlPrivacyPolicyClickView;

  private View rlAboutClickView;

  private View rlLoginOutClickView;

  private View rlClearCacheGameClickView;

  private View rlVipSetClickView;

  private View rlLanguageSetClickView;

  private View ivReceiveClickView;

  /**
   * Searches the whole window by using the decor view as the root.
   */
  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // The message text is used only when the id is missing or its view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackClickView = view;
    // All listeners call the same target.onClick, whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_privacy_set, "field 'mRlPrivacySet' and method 'onClick'");
    target.mRlPrivacySet = Utils.castView(view, R.id.rl_privacy_set, "field 'mRlPrivacySet'", RelativeLayout.class);
    rlPrivacySetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache' and method 'onClick'");
    target.mRlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    rlClearCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The size labels are bound as plain text views; SetActivity fills them from its background
    // measurement.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "field 'mRlUserAgreement' and method 'onClick'");
    target.mRlUserAgreement = Utils.castView(view, R.id.rl_user_agreement, "field 'mRlUserAgreement'", RelativeLayout.class);
    rlUserAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "field 'mRlPrivacyPolicy' and method 'onClick'");
    target.mRlPrivacyPolicy = Utils.castView(view, R.id.rl_privacy_policy, "field 'mRlPrivacyPolicy'", RelativeLayout.class);
    rlPrivacyPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'mRlAbout' and method 'onClick'");
    target.mRlAbout = Utils.castView(view, R.id.rl_about, "field 'mRlAbout'", RelativeLayout.class);
    rlAboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_out, "field 'mRlLoginOut' and method 'onClick'");
    target.mRlLoginOut = Utils.castView(view, R.id.rl_login_out, "field 'mRlLoginOut'", RelativeLayout.class);
    rlLoginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCacheGame = Utils.findRequiredViewAsType(source, R.id.tv_cache_game, "field 'tvCacheGame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache_game, "field 'rlClearCacheGame' and method 'onClick'");
    target.rlClearCacheGame = Utils.castView(view, R.id.rl_clear_cache_game, "field 'rlClearCacheGame'", RelativeLayout.class);
    rlClearCacheGameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The VIP row is bound and clickable whatever its visibility; SetActivity decides later
    // whether it shows.
    view = Utils.findRequiredView(source, R.id.rl_vip_set, "field 'rl_vip_set' and method 'onClick'");
    target.rl_vip_set = Utils.castView(view, R.id.rl_vip_set, "field 'rl_vip_set'", RelativeLayout.class);
    rlVipSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_language_set, "field 'rl_language_set' and method 'onClick'");
    target.rl_language_set = Utils.castView(view, R.id.rl_language_set, "field 'rl_language_set'", RelativeLayout.class);
    rlLanguageSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clicks on the notification icon reach onClick, which passes the icon's id to modifyStatus.
    view = Utils.findRequiredView(source, R.id.iv_receive, "field 'mIvReceive' and method 'onClick'");
    target.mIvReceive = Utils.castView(view, R.id.iv_receive, "field 'mIvReceive'", ImageView.class);
    ivReceiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local and nulling the field first makes a second unbind call throw
    // instead of running again.
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared through the local copy, since this.target is already null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlPrivacySet = null;
    target.mRlClearCache = null;
    target.mTvCache = null;
    target.mRlUserAgreement = null;
    target.mRlPrivacyPolicy = null;
    target.mRlAbout = null;
    target.mRlLoginOut = null;
    target.tvCacheGame = null;
    target.rlClearCacheGame = null;
    target.rl_vip_set = null;
    target.rl_language_set = null;
    target.mIvReceive = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // listeners and, through them, the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlPrivacySetClickView.setOnClickListener(null);
    rlPrivacySetClickView = null;
    rlClearCacheClickView.setOnClickListener(null);
    rlClearCacheClickView = null;
    rlUserAgreementClickView.setOnClickListener(null);
    rlUserAgreementClickView = null;
    rlPrivacyPolicyClickView.setOnClickListener(null);
    rlPrivacyPolicyClickView = null;
    rlAboutClickView.setOnClickListener(null);
    rlAboutClickView = null;
    rlLoginOutClickView.setOnClickListener(null);
    rlLoginOutClickView = null;
    rlClearCacheGameClickView.setOnClickListener(null);
    rlClearCacheGameClickView = null;
    rlVipSetClickView.setOnClickListener(null);
    rlVipSetClickView = null;
    rlLanguageSetClickView.setOnClickListener(null);
    rlLanguageSetClickView = null;
    ivReceiveClickView.setOnClickListener(null);
    ivReceiveClickView = null;
  }
}
