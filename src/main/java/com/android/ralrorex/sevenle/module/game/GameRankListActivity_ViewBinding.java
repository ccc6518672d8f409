/*
 * Connects GameRankListActivity to its layout. The constructor looks up each required view in the
 * given root, casts it and stores it in the activity's package-visible fields. It also gives the
 * five clickable views listeners that forward to onViewClicked. The one-argument constructor uses
 * the window's decor view as that root, so it must run after setContentView. unbind reverses all
 * of this by clearing the activity fields and detaching the listeners, and it may be called only
 * once.
 */
package com.android.ralrorex.sevenle.module.game;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameRankListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private GameRankListActivity target;

  /**
   * Clickable views are kept apart from the target fields so unbind can still remove their
   * listeners after those fields are cleared.
   */
  private View ivBackClickView;

  private View ivRemindClickView;

  private View btnWeekClickView;

  private View btnTotalClickView;

  private View ivIconClickView;

  @UiThread
  public GameRankListActivity_ViewBinding(GameRankListActivity target) {
    // Uses the whole window as the search root; if the layout is not yet inflated, the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameRankListActivity_ViewBinding(final GameRankListActivity target, View source) {
    this.target = target;

    View view;
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", ImageView.class);
    // findRequiredView fails with an error naming the field and method when the id is absent, and
    // castView does the same when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // handling the current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remind, "field 'ivRemind' and method 'onViewClicked'");
    target.ivRemind = Utils.castView(view, R.id.iv_remind, "field 'ivRemind'", ImageView.class);
    ivRemindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_week, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btn_week, "field 'btnWeek'", Button.class);
    btnWeekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_total, "field 'btnTotal' and method 'onViewClicked'");
    target.btnTotal = Utils.castView(view, R.id.btn_total, "field 'btnTotal'", Button.class);
    btnTotalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVictory = Utils.findRequiredViewAsType(source, R.id.tv_victory, "field 'tvVictory'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.ll_bei = Utils.findRequiredViewAsType(source, R.id.ll_bei, "field 'll_bei'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankListActivity target = this.target;
    // Guards against unbinding twice; the second call throws instead of touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the activity drop its references to the layout.
    target.rlBg = null;
    target.ivBack = null;
    target.ivRemind = null;
    target.rlTop = null;
    target.btnWeek = null;
    target.btnTotal = null;
    target.rv = null;
    target.pageRefreshLayout = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvVictory = null;
    target.tvNo = null;
    target.ll_bei = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivRemindClickView.setOnClickListener(null);
    ivRemindClickView = null;
    btnWeekClickView.setOnClickListener(null);
    btnWeekClickView = null;
    btnTotalClickView.setOnClickListener(null);
    btnTotalClickView = null;
    ivIconClickView.setOnClickListener(null);
    ivIconClickView = null;
  }
}
