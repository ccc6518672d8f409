/*
 * Binds the views of the record screen to fields of WarRecordActivity: a header, two tab labels
 * with underline views, a title bar, two lists, count labels, a refresh layout and collapsing app
 * bar parts. Only the two tab labels get click listeners, and both forward to onClick. The
 * constructor requires every id in the activity's layout. unbind nulls all fields, detaches both
 * listeners, and throws on a second call.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binder for WarRecordActivity: fills its bound views and routes their clicks to onClick.
 */
public class WarRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until the first unbind, which uses the null value to reject a
   * repeated call.
   */
  private WarRecordActivity target;

  /**
   * The two clickable tab labels, kept so unbind can remove their listeners. These are the only
   * views this binding attaches listeners to.
   */
  private View tvPersionView;
  private View tvDynamicView;

  @UiThread
  public WarRecordActivity_ViewBinding(WarRecordActivity target) {
    // Searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarRecordActivity_ViewBinding(final WarRecordActivity target, View source) {
    this.target = target;

    View view;
    // The head image is bound for display only, with no click handling here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // Found untyped first so it can be both cast into tvPersion and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_persion, "field 'tvPersion' and method 'onClick'");
    target.tvPersion = Utils.castView(view, R.id.tv_persion, "field 'tvPersion'", TextView.class);
    tvPersionView = view;
    // Debounced by ButterKnife: a second click that comes before the main thread re-enables clicks
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tab labels call the same onClick with the clicked view, so the activity must tell
        // them apart by view id.
        target.onClick(p0);
      }
    });
    // The underline views are plain View objects, so no cast narrows them.
    target.vvPersionLine = Utils.findRequiredViewAsType(source, R.id.vv_persion_line, "field 'vvPersionLine'", View.class);
    // The second tab label follows the same find, cast, keep and listen steps as the first.
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'onClick'");
    target.tvDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    tvDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vvDynamicLine = Utils.findRequiredViewAsType(source, R.id.vv_dynamic_line, "field 'vvDynamicLine'", View.class);
    // The back control is a BackButton bound without a listener here, so its click handling is not
    // set up by this binding.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCommentRight = Utils.findRequiredViewAsType(source, R.id.tv_comment_right, "field 'tvCommentRight'", TextView.class);
    target.ivCommentRight = Utils.findRequiredViewAsType(source, R.id.iv_comment_right, "field 'ivCommentRight'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.commLlTitle = Utils.findRequiredViewAsType(source, R.id.comm_ll_title, "field 'commLlTitle'", LinearLayout.class);
    // Two separate RecyclerViews, rv and rv_recently, are bound; the binding sets no adapter or
    // layout manager on either.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv_recently = Utils.findRequiredViewAsType(source, R.id.rv_recently, "field 'rv_recently'", RecyclerView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvVictoryNum = Utils.findRequiredViewAsType(source, R.id.tv_victory_num, "field 'tvVictoryNum'", TextView.class);
    // The SmartRefreshLayout is only bound here; no refresh listener is set in this class.
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // App bar parts of the collapsing header, bound for display and layout only.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.CollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.CollapsingToolbarLayout, "field 'CollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'tvHide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarRecordActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty bound fields of the activity are cleared; the activity must not use them
    // afterwards.
    target.ivHead = null;
    target.tvPersion = null;
    target.vvPersionLine = null;
    target.tvDynamic = null;
    target.vvDynamicLine = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCommentRight = null;
    target.ivCommentRight = null;
    target.ll_top = null;
    target.commLlTitle = null;
    target.rv = null;
    target.rv_recently = null;
    target.tvAllNum = null;
    target.tvVictoryNum = null;
    target.pageRefreshLayout = null;
    target.tvName = null;
    target.appBar = null;
    target.CollapsingToolbarLayout = null;
    target.tvHide = null;

    // Each listener is detached before its reference is dropped, because the listener captures
    // target and would otherwise keep calling into the activity.
    tvPersionView.setOnClickListener(null);
    tvPersionView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
  }
}
