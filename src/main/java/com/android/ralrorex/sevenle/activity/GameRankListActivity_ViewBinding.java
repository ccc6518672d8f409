/*
 * Connects GameRankListActivity's annotated fields and its onViewClicked handler to the views of
 * its layout, and releases them again. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the activity. Five clickable views also get a listener that
 * forwards to onViewClicked between NBS click enter and exit hooks. References to those five views
 * are kept here so unbind can detach their listeners. unbind may run at most once, and after it
 * the activity's view fields are null.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameRankListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which marks the bindings as cleared.
   */
  private GameRankListActivity target;

  /**
   * Clickable views are held apart from the activity's fields so unbind can still remove their
   * listeners after nulling those fields.
   */
  private View ivBackView;
  private View ivRemindView;
  private View btnWeekView;
  private View btnTotalView;
  private View ivIconView;

  public GameRankListActivity_ViewBinding(GameRankListActivity target) {
    // With only an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public GameRankListActivity_ViewBinding(final GameRankListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the string only names the field in that error.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", ImageView.class);
    // Views with a handler are found first and cast second, so one lookup serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit hooks bracket the handler so the NBS agent sees where the click
        // starts and ends.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remind, "field 'ivRemind' and method 'onViewClicked'");
    target.ivRemind = Utils.castView(view, R.id.iv_remind, "field 'ivRemind'", ImageView.class);
    ivRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Views without a handler are only looked up and cast, with no stored reference here.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_week, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btn_week, "field 'btnWeek'", Button.class);
    btnWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_total, "field 'btnTotal' and method 'onViewClicked'");
    target.btnTotal = Utils.castView(view, R.id.btn_total, "field 'btnTotal'", Button.class);
    btnTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
    // The avatar is clickable as well; its handler reads the presenter's loaded ranking result.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVictory = Utils.findRequiredViewAsType(source, R.id.tv_victory, "field 'tvVictory'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.ll_bei = Utils.findRequiredViewAsType(source, R.id.ll_bei, "field 'll_bei'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameRankListActivity target = this.target;
    // A second unbind fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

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

    // Removing the listeners drops the anonymous classes that hold target, so these views stop
    // referencing the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRemindView.setOnClickListener(null);
    ivRemindView = null;
    btnWeekView.setOnClickListener(null);
    btnWeekView = null;
    btnTotalView.setOnClickListener(null);
    btnTotalView = null;
    ivIconView.setOnClickListener(null);
    ivIconView = null;
  }
}
