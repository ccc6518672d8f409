/*
 * Looks up InviteActivity's views by id under a root view, stores them in the activity's
 * package-visible fields, and gives each of the eight clickable views a listener that calls the
 * activity's one onViewClicked handler. That handler picks its action from the clicked view's id,
 * so the ids wired here must match its @OnClick list. unbind reverses the work in order: it clears
 * target, then the activity's view fields, then each listener. The one-argument constructor
 * searches the decor view, so the content layout must already be set when it runs.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds InviteActivity's views and routes the eight clickable views to onViewClicked. unbind()
 * releases both the views and their listeners.
 */
public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Nulling this field marks the bindings as cleared. The anonymous listeners capture the
   * constructor's final target parameter, not this field, so they keep the activity reachable
   * until their listeners are removed.
   */
  private InviteActivity target;

  /**
   * These hold the same views as the activity's fields. unbind nulls the activity's fields before
   * it removes the listeners, so it reaches the views through these instead.
   */
  private View ruleClickView;
  private View inviteClickView;
  private View crashClickView;
  private View weixinClickView;
  private View qqClickView;
  private View wechatCircleClickView;
  private View zingClickView;
  private View moreClickView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Binds against the whole window, so every required id must exist in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source root may be any view that contains every required id, not only the decor view.
   */
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, first as the untyped result of the lookup, then as the view
    // that gets the listener.
    View view;
    // A required view that is missing or of the wrong type throws when this runs. Each message
    // names the field so that failure can be traced.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The activity's fields are null until this constructor has assigned them; doInitViews reads
    // rv, iv_bg and ll_title, and setData reads rv and the three number fields.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_comment_right, "field 'tvRight'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_comment_right, "field 'iv_right'", ImageView.class);
    // The lookup and the cast are split so the untyped view can get the listener and be kept in a
    // click field. The message names both the field and the method, so a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // The view is kept here so unbind can remove its listener later. The same pattern repeats for
    // each clickable view below.
    ruleClickView = view;
    // The debouncing listener ignores rapid repeat taps so that a double tap cannot open two
    // screens or shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation enter and exit calls must wrap the call to the handler so the click
        // can be timed.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // p0 is the tapped view, so its id selects the case in onViewClicked; tv_rule opens
        // InviteRuleActivity.
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // iv_invite and ll_more share one case in onViewClicked, so both open the share-picture
    // dialog.
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onViewClicked'");
    target.ivInvite = Utils.castView(view, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    inviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // A tap on iv_crash starts InviteWardActivity.
    view = Utils.findRequiredView(source, R.id.iv_crash, "field 'ivCrash' and method 'onViewClicked'");
    target.ivCrash = Utils.castView(view, R.id.iv_crash, "field 'ivCrash'", ImageView.class);
    crashClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // iv_bg gets no listener; doInitViews sizes it to the screen width and loads the background
    // into it.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // ll_weixin and ll_wechat_circle call the same WeChat share with a different flag, false here.
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    weixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // ll_qq shares through QQManager with the presenter's share URL.
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_circle, "field 'llWechatCircle' and method 'onViewClicked'");
    target.llWechatCircle = Utils.castView(view, R.id.ll_wechat_circle, "field 'llWechatCircle'", LinearLayout.class);
    wechatCircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // ll_zing opens the face-to-face dialog, which is created on first use and then reused.
    view = Utils.findRequiredView(source, R.id.ll_zing, "field 'llZing' and method 'onViewClicked'");
    target.llZing = Utils.castView(view, R.id.ll_zing, "field 'llZing'", LinearLayout.class);
    zingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // doInitViews sets this layout's top margin to the status bar height.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // setData writes the reward numbers into this view and the next two.
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvCrashNum = Utils.findRequiredViewAsType(source, R.id.tv_crash_num, "field 'tvCrashNum'", TextView.class);
    target.tvShengNum = Utils.findRequiredViewAsType(source, R.id.tv_sheng_num, "field 'tvShengNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable while the field is cleared below.
    InviteActivity target = this.target;
    // unbind may only be called once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeat call fails before it touches anything else.
    this.target = null;

    // After this, the activity's view fields are null, so activity code that reads them, such as
    // setData, must not run after unbind.
    target.tvTitle = null;
    target.rv = null;
    target.ivBack = null;
    target.tvRight = null;
    target.iv_right = null;
    target.tvRule = null;
    target.ivInvite = null;
    target.ivCrash = null;
    target.iv_bg = null;
    target.llWeixin = null;
    target.llQq = null;
    target.llWechatCircle = null;
    target.llZing = null;
    target.llMore = null;
    target.ll_title = null;
    target.tvInviteNum = null;
    target.tvCrashNum = null;
    target.tvShengNum = null;

    // Removing the listeners releases the references the anonymous listeners hold to target.
    ruleClickView.setOnClickListener(null);
    // Dropping each click-view reference after removing its listener leaves this binding holding
    // no views.
    ruleClickView = null;
    inviteClickView.setOnClickListener(null);
    inviteClickView = null;
    crashClickView.setOnClickListener(null);
    crashClickView = null;
    weixinClickView.setOnClickListener(null);
    weixinClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    wechatCircleClickView.setOnClickListener(null);
    wechatCircleClickView = null;
    zingClickView.setOnClickListener(null);
    zingClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
