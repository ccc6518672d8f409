/*
 * Binds a WalletActivity's views to its fields and sends clicks on sixteen of those views to the
 * activity's single onViewClicked method. The constructor looks up each view inside a source view
 * and assigns it to the matching activity field. For each clickable view it also attaches a
 * debounced listener and keeps the view in this object. unbind reverses the work: it nulls the
 * activity's fields and detaches and drops every listener. It may run only once after
 * construction; a second call throws.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and a null target is how unbind
   * detects that the bindings were already cleared.
   */
  private WalletActivity target;

  /**
   * These click views are kept here so unbind can detach their listeners after the target's fields
   * are nulled. The last six are held only here, because the activity has no field for them.
   */
  private View tvExChangeView;
  private View tvCrashView;
  private View ivHeadPortraitView;
  private View alipayView;
  private View wxpayView;
  private View tvUserAgreementView;
  private View tvMoneyView;
  private View tvCheckView;
  private View tvPayView;
  private View llRechargeMoreView;
  private View tvExchargeZuanView;
  private View tvExchargeDouView;
  private View tvWalletCheckZuanView;
  private View tvWalletCheckDouView;
  private View tvRechargeZuanView;
  private View tvRechargeDouView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches the whole window through its decor view, so the activity's layout must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, then serves as both the cast field value
    // and the listener owner.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text only names the binding in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    // Found as a plain View first, then cast, because the same object is also stored in
    // tvExChangeView and given the click listener below.
    view = Utils.findRequiredView(source, R.id.tv_exChange, "field 'tvExChange' and method 'onViewClicked'");
    target.tvExChange = Utils.castView(view, R.id.tv_exChange, "field 'tvExChange'", TextView.class);
    tvExChangeView = view;
    // DebouncingOnClickListener suppresses a repeated click that arrives before the previous one
    // has finished, so rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same method with the clicked view, so
        // onViewClicked must tell the sources apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crash, "field 'tvCrash' and method 'onViewClicked'");
    target.tvCrash = Utils.castView(view, R.id.tv_crash, "field 'tvCrash'", TextView.class);
    tvCrashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onViewClicked'");
    target.ivHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    ivHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvLeftZuan = Utils.findRequiredViewAsType(source, R.id.tv_left_zuan, "field 'tvLeftZuan'", TextView.class);
    target.tvLeftLeZuan = Utils.findRequiredViewAsType(source, R.id.tv_left_le_zuan, "field 'tvLeftLeZuan'", TextView.class);
    target.rvCrash = Utils.findRequiredViewAsType(source, R.id.rv_crash, "field 'rvCrash'", RecyclerView.class);
    // alipay and wxpay are LinearLayouts bound as click targets; their check-mark images are bound
    // separately as plain fields.
    view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClicked'");
    target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", LinearLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAlipayGou = Utils.findRequiredViewAsType(source, R.id.iv_alipay_gou, "field 'ivAlipayGou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wxpay, "field 'wxpay' and method 'onViewClicked'");
    target.wxpay = Utils.castView(view, R.id.wxpay, "field 'wxpay'", LinearLayout.class);
    wxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWxGou = Utils.findRequiredViewAsType(source, R.id.iv_wx_gou, "field 'ivWxGou'", ImageView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    tvMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClicked'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    // The cast to Button throws if the layout's tv_pay view is any other type.
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", Button.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
    target.tvCommentRight = Utils.findRequiredViewAsType(source, R.id.tv_comment_right, "field 'tvCommentRight'", TextView.class);
    target.ivCommentRight = Utils.findRequiredViewAsType(source, R.id.iv_comment_right, "field 'ivCommentRight'", ImageView.class);
    // Bound with no cast, so any view type carrying this id is accepted.
    target.vvLine = Utils.findRequiredView(source, R.id.vv_line, "field 'vvLine'");
    target.crash = Utils.findRequiredViewAsType(source, R.id.crash, "field 'crash'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge_more, "field 'llRechargeMore' and method 'onViewClicked'");
    target.llRechargeMore = Utils.castView(view, R.id.ll_recharge_more, "field 'llRechargeMore'", LinearLayout.class);
    llRechargeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLeftBin = Utils.findRequiredViewAsType(source, R.id.tv_left_bin, "field 'tvLeftBin'", TextView.class);
    target.rlRecharge = Utils.findRequiredViewAsType(source, R.id.rl_recharge, "field 'rlRecharge'", RelativeLayout.class);
    // This and the five views after it are bound for clicks only: they get a listener but no
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_excharge_zuan, "method 'onViewClicked'");
    tvExchargeZuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_excharge_dou, "method 'onViewClicked'");
    tvExchargeDouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_check_zuan, "method 'onViewClicked'");
    tvWalletCheckZuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_check_dou, "method 'onViewClicked'");
    tvWalletCheckDouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_zuan, "method 'onViewClicked'");
    tvRechargeZuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_dou, "method 'onViewClicked'");
    tvRechargeDouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call hits the guard above even though the rest of this method runs
    // on the local copy.
    this.target = null;

    // Nulling the fields stops the activity from holding the view tree after unbinding.
    target.tvTitle = null;
    target.page_refreshLayout = null;
    target.tvExChange = null;
    target.tvCrash = null;
    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvId = null;
    target.tvLeftZuan = null;
    target.tvLeftLeZuan = null;
    target.rvCrash = null;
    target.alipay = null;
    target.ivAlipayGou = null;
    target.wxpay = null;
    target.ivWxGou = null;
    target.cbAgree = null;
    target.tvUserAgreement = null;
    target.tvMoney = null;
    target.tv_check = null;
    target.tvPay = null;
    target.ivBack = null;
    target.tvCommentRight = null;
    target.ivCommentRight = null;
    target.vvLine = null;
    target.crash = null;
    target.llRechargeMore = null;
    target.tvLeftBin = null;
    target.rlRecharge = null;

    // Each anonymous listener captures the target, so it is detached from its view as well as the
    // view reference being dropped; otherwise the views would keep the activity reachable.
    tvExChangeView.setOnClickListener(null);
    tvExChangeView = null;
    tvCrashView.setOnClickListener(null);
    tvCrashView = null;
    ivHeadPortraitView.setOnClickListener(null);
    ivHeadPortraitView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wxpayView.setOnClickListener(null);
    wxpayView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llRechargeMoreView.setOnClickListener(null);
    llRechargeMoreView = null;
    // The six click-only views, which have no activity field, are released the same way.
    tvExchargeZuanView.setOnClickListener(null);
    tvExchargeZuanView = null;
    tvExchargeDouView.setOnClickListener(null);
    tvExchargeDouView = null;
    tvWalletCheckZuanView.setOnClickListener(null);
    tvWalletCheckZuanView = null;
    tvWalletCheckDouView.setOnClickListener(null);
    tvWalletCheckDouView = null;
    tvRechargeZuanView.setOnClickListener(null);
    tvRechargeZuanView = null;
    tvRechargeDouView.setOnClickListener(null);
    tvRechargeDouView = null;
  }
}
