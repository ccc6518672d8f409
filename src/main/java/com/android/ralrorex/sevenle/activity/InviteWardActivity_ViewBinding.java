/*
 * Connects InviteWardActivity to its layout by looking up each @BindView field by id under a root
 * view and casting it to the field's type. The six clickable views get listeners that forward to
 * onViewClicked, each call wrapped between NBS click enter and exit calls. Those six views are
 * also kept in fields so unbind can detach their listeners. unbind can run only once, after which
 * every bound view field of the activity is null.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InviteWardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * cleared.
   */
  private InviteWardActivity target;

  /**
   * Views that were given click listeners, kept only so unbind can remove those listeners.
   */
  private View tvCommentRightView;
  private View llOneView;
  private View llTenView;
  private View llThirtyView;
  private View tvBindView;
  private View btnCrashView;

  public InviteWardActivity_ViewBinding(InviteWardActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public InviteWardActivity_ViewBinding(final InviteWardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a TextView; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are found and cast in two steps because the plain View is also stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_comment_right, "field 'tvCommentRight' and method 'onViewClicked'");
    target.tvCommentRight = Utils.castView(view, R.id.tv_comment_right, "field 'tvCommentRight'", TextView.class);
    tvCommentRightView = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself on a later main-thread
    // pass, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit bracket the real handler so the click is recorded by the instrumentation;
        // exit is not reached if onViewClicked throws.
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvCrashNum = Utils.findRequiredViewAsType(source, R.id.tv_crash_num, "field 'tvCrashNum'", TextView.class);
    target.tvLabalYuan1 = Utils.findRequiredViewAsType(source, R.id.tv_labal_yuan1, "field 'tvLabalYuan1'", TextView.class);
    target.tvCrashZong = Utils.findRequiredViewAsType(source, R.id.tv_crash_zong, "field 'tvCrashZong'", TextView.class);
    target.tvLabalYuan2 = Utils.findRequiredViewAsType(source, R.id.tv_labal_yuan2, "field 'tvLabalYuan2'", TextView.class);
    target.tvShengNum = Utils.findRequiredViewAsType(source, R.id.tv_sheng_num, "field 'tvShengNum'", TextView.class);
    target.tvLabalYuan3 = Utils.findRequiredViewAsType(source, R.id.tv_labal_yuan3, "field 'tvLabalYuan3'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onViewClicked'");
    target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    llOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ten, "field 'llTen' and method 'onViewClicked'");
    target.llTen = Utils.castView(view, R.id.ll_ten, "field 'llTen'", LinearLayout.class);
    llTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thirty, "field 'llThirty' and method 'onViewClicked'");
    target.llThirty = Utils.castView(view, R.id.ll_thirty, "field 'llThirty'", LinearLayout.class);
    llThirtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // ll_weixin is only shown or hidden, so it gets no listener and is not kept for unbind.
    target.ll_weixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crash, "field 'btnCrash' and method 'onViewClicked'");
    target.btnCrash = Utils.castView(view, R.id.btn_crash, "field 'btnCrash'", Button.class);
    btnCrashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    InviteWardActivity target = this.target;
    // A second unbind throws here. The target reference is cleared before its fields, so the
    // binding counts as cleared from this point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommentRight = null;
    target.tvCrashNum = null;
    target.tvLabalYuan1 = null;
    target.tvCrashZong = null;
    target.tvLabalYuan2 = null;
    target.tvShengNum = null;
    target.tvLabalYuan3 = null;
    target.etMoney = null;
    target.llOne = null;
    target.llTen = null;
    target.llThirty = null;
    target.ll_weixin = null;
    target.tvBind = null;
    target.btnCrash = null;

    // Removing the listeners releases the anonymous classes that hold the activity, so the views
    // no longer keep it reachable.
    tvCommentRightView.setOnClickListener(null);
    tvCommentRightView = null;
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTenView.setOnClickListener(null);
    llTenView = null;
    llThirtyView.setOnClickListener(null);
    llThirtyView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    btnCrashView.setOnClickListener(null);
    btnCrashView = null;
  }
}
