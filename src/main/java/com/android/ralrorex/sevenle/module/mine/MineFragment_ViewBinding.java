/*
 * Connects MineFragment's fields to views in a layout tree and routes taps on seventeen row
 * layouts to the fragment's onViewClicked method, using Butter Knife's lookup helpers. The
 * constructor fills every field from the source view and gives each clickable row one debounced
 * listener, keeping that row's view in a private field here. Later, unbind clears the fragment's
 * fields and detaches those listeners through the kept references. The two calls must pair:
 * construct once with a fully inflated tree, then unbind once, since a second unbind throws.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null as its already-cleared marker, so it
   * can run only once.
   */
  private MineFragment target;

  /**
   * Each ...Click field holds the same view that got a listener, so unbind can remove that
   * listener later. The listeners capture the fragment, and leaving them attached would keep the
   * fragment reachable from the views.
   */
  private View llLevelClick;
  private View llMoneyClick;
  private View llVipClick;
  private View llDecorateClick;
  private View llStoreClick;
  private View llTaskClick;
  private View llGetsClick;
  private View llSignClick;
  private View llEggClick;
  private View llAuthClick;
  private View llSignsClick;
  private View llOpenClick;
  private View llAccountClick;
  private View llServiceClick;
  private View llSetClick;
  private View llUserClick;
  private View llVisitorClick;

  /**
   * Must run on the main thread. Each required lookup throws IllegalStateException naming the
   * field when the ID is absent from source. castView throws the same when the view is not the
   * declared type. So a layout that drops or retypes any of these IDs fails here rather than at
   * first use.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Lookups run in a fixed order. If one throws, fields set earlier stay assigned, later ones
    // stay null, and no binding object exists to unbind them.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    // The avatar decoration is bound twice from two separate IDs, once as an SVGAImageView and
    // once as an ImageView, so both views must exist in the layout.
    target.mSvHeadPortraitDecorate = Utils.findRequiredViewAsType(source, R.id.sv_head_portrait_decorate, "field 'mSvHeadPortraitDecorate'", SVGAImageView.class);
    target.mIvHeadPortraitDecorate = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait_decorate, "field 'mIvHeadPortraitDecorate'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    // Clickable rows use a two-step pattern. findRequiredView gets the raw view, with a
    // description naming both the field and the click method for error messages, then castView
    // narrows it to LinearLayout. The raw view is what gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'mllLevel' and method 'onViewClicked'");
    target.mllLevel = Utils.castView(view, R.id.ll_level, "field 'mllLevel'", LinearLayout.class);
    llLevelClick = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // from a task posted to the main thread. A second tap on this or any other debounced row
    // before that task runs is dropped. Example: tapping the level row and then the money row
    // before the post runs delivers only the level tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seventeen rows call the same method, so the view passed in is the only thing that
        // tells them apart.
        target.onViewClicked(clicked);
      }
    });
    // The unread indicators, refresh layout and next arrow are found between click bindings but
    // get no listener. Their place in this sequence only decides which field is named if a lookup
    // fails first.
    target.ivSignUnread = Utils.findRequiredViewAsType(source, R.id.iv_sign_unread, "field 'ivSignUnread'", ImageView.class);
    target.ivTaskUnread = Utils.findRequiredViewAsType(source, R.id.iv_task_unread, "field 'ivTaskUnread'", ImageView.class);
    target.ivVisitorUnread = Utils.findRequiredViewAsType(source, R.id.iv_visitor_unread, "field 'ivVisitorUnread'", ImageView.class);
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onViewClicked'");
    target.llMoney = Utils.castView(view, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    llMoneyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
    target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    llVipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decorate, "field 'llDecorate' and method 'onViewClicked'");
    target.llDecorate = Utils.castView(view, R.id.ll_decorate, "field 'llDecorate'", LinearLayout.class);
    llDecorateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
    target.llStore = Utils.castView(view, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    llStoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLevelUnread = Utils.findRequiredViewAsType(source, R.id.iv_level_unread, "field 'ivLevelUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'llTask' and method 'onViewClicked'");
    target.llTask = Utils.castView(view, R.id.ll_task, "field 'llTask'", LinearLayout.class);
    llTaskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivGetsUnread = Utils.findRequiredViewAsType(source, R.id.iv_gets_unread, "field 'ivGetsUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_gets, "field 'llGets' and method 'onViewClicked'");
    target.llGets = Utils.castView(view, R.id.ll_gets, "field 'llGets'", LinearLayout.class);
    llGetsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClicked'");
    target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    llSignClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_egg, "field 'llEgg' and method 'onViewClicked'");
    target.llEgg = Utils.castView(view, R.id.ll_egg, "field 'llEgg'", LinearLayout.class);
    llEggClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth, "field 'llAuth' and method 'onViewClicked'");
    target.llAuth = Utils.castView(view, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    llAuthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signs, "field 'llSigns' and method 'onViewClicked'");
    target.llSigns = Utils.castView(view, R.id.ll_signs, "field 'llSigns'", LinearLayout.class);
    llSignsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onViewClicked'");
    target.llOpen = Utils.castView(view, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    llOpenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    llAccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    llSetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'll_user' and method 'onViewClicked'");
    target.ll_user = Utils.castView(view, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    llUserClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visitor, "field 'll_visitor' and method 'onViewClicked'");
    target.ll_visitor = Utils.castView(view, R.id.ll_visitor, "field 'll_visitor'", LinearLayout.class);
    llVisitorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // vv_margin uses the untyped lookup, so any View subclass is accepted and no cast check runs.
    target.vv_margin = Utils.findRequiredView(source, R.id.vv_margin, "field 'vv_margin'");
    target.rl_level = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rl_level'", RelativeLayout.class);
    target.iv_level_bg = Utils.findRequiredViewAsType(source, R.id.iv_level_bg, "field 'iv_level_bg'", ImageView.class);
    target.iv_guild_unread = Utils.findRequiredViewAsType(source, R.id.iv_guild_unread, "field 'iv_guild_unread'", ImageView.class);
    target.iv_pretty = Utils.findRequiredViewAsType(source, R.id.iv_pretty, "field 'iv_pretty'", ImageView.class);
  }

  /**
   * The target is taken and this.target nulled before any clearing, so a repeated call throws
   * IllegalStateException instead of touching the fragment again. After this the fragment's view
   * fields are null, so fragment code that reads them must not run after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 37 view fields on the fragment, including plain lookups that have no listener, so
    // the fragment no longer references the view tree.
    target.mIvHeadPortrait = null;
    target.mSvHeadPortraitDecorate = null;
    target.mIvHeadPortraitDecorate = null;
    target.mTvName = null;
    target.tvLevel = null;
    target.mIvSex = null;
    target.mTvId = null;
    target.mllLevel = null;
    target.ivSignUnread = null;
    target.ivTaskUnread = null;
    target.ivVisitorUnread = null;
    target.pageRefreshLayout = null;
    target.ivNext = null;
    target.llMoney = null;
    target.llVip = null;
    target.llDecorate = null;
    target.llStore = null;
    target.ivLevelUnread = null;
    target.llTask = null;
    target.ivGetsUnread = null;
    target.llGets = null;
    target.llSign = null;
    target.llEgg = null;
    target.llAuth = null;
    target.llSigns = null;
    target.llOpen = null;
    target.llAccount = null;
    target.llService = null;
    target.llSet = null;
    target.vip = null;
    target.ll_user = null;
    target.ll_visitor = null;
    target.vv_margin = null;
    target.rl_level = null;
    target.iv_level_bg = null;
    target.iv_guild_unread = null;
    target.iv_pretty = null;

    // Listeners are removed through the kept views, because the fragment fields were nulled just
    // above. Each kept view is set in the constructor and only nulled here, so this dereference
    // relies on construction having completed.
    llLevelClick.setOnClickListener(null);
    llLevelClick = null;
    llMoneyClick.setOnClickListener(null);
    llMoneyClick = null;
    llVipClick.setOnClickListener(null);
    llVipClick = null;
    llDecorateClick.setOnClickListener(null);
    llDecorateClick = null;
    llStoreClick.setOnClickListener(null);
    llStoreClick = null;
    llTaskClick.setOnClickListener(null);
    llTaskClick = null;
    llGetsClick.setOnClickListener(null);
    llGetsClick = null;
    llSignClick.setOnClickListener(null);
    llSignClick = null;
    llEggClick.setOnClickListener(null);
    llEggClick = null;
    llAuthClick.setOnClickListener(null);
    llAuthClick = null;
    llSignsClick.setOnClickListener(null);
    llSignsClick = null;
    llOpenClick.setOnClickListener(null);
    llOpenClick = null;
    llAccountClick.setOnClickListener(null);
    llAccountClick = null;
    llServiceClick.setOnClickListener(null);
    llServiceClick = null;
    llSetClick.setOnClickListener(null);
    llSetClick = null;
    llUserClick.setOnClickListener(null);
    llUserClick = null;
    llVisitorClick.setOnClickListener(null);
    llVisitorClick = null;
  }
}
