/*
 * Connects GameFlightDelActivity to its layout. The constructor looks up each required view,
 * assigns the annotated fields and sends clicks from eight views to the activity's single onClick,
 * which picks the action by view id. Each clickable view is kept in its own field so unbind can
 * detach its listener, and unbind also clears the activity's view fields. A required id that
 * cannot be found makes the lookup throw, so binding needs the full layout in place.
 */
package com.android.ralrorex.sevenle.module.game;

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

public class GameFlightDelActivity_ViewBinding implements Unbinder {
  private GameFlightDelActivity target;

  private View ivVateView;

  private View ivBackView;

  private View ivRemindView;

  private View ivGameFlight2View;

  private View ivGameFlight4View;

  private View rlRankView;

  private View llBaoView;

  private View llShopView;

  @UiThread
  public GameFlightDelActivity_ViewBinding(GameFlightDelActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameFlightDelActivity_ViewBinding(final GameFlightDelActivity target, View source) {
    this.target = target;

    View view;
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", ImageView.class);
    target.mTvTodayExperience = Utils.findRequiredViewAsType(source, R.id.tv_today_experience, "field 'mTvTodayExperience'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // iv_vate is both a bound field and a click source, so it is looked up once, cast for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_vate, "field 'iv_vate' and method 'onClick'");
    target.iv_vate = Utils.castView(view, R.id.iv_vate, "field 'iv_vate'", ImageView.class);
    ivVateView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, on top of the
    // fast-click checks inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_create_room = Utils.findRequiredViewAsType(source, R.id.iv_create_room, "field 'iv_create_room'", ImageView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remind, "method 'onClick'");
    ivRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_flight_2, "method 'onClick'");
    ivGameFlight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_flight_4, "method 'onClick'");
    ivGameFlight4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rank, "method 'onClick'");
    rlRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bao, "method 'onClick'");
    llBaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
    llShopView = view;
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
    GameFlightDelActivity target = this.target;
    // A second call to unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, later callbacks in the activity see null views, which is what its null
    // checks on views guard against.
    target.mRlBg = null;
    target.mTvTodayExperience = null;
    target.tv_num = null;
    target.iv_vate = null;
    target.iv_create_room = null;
    target.rl_top = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    ivVateView.setOnClickListener(null);
    ivVateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRemindView.setOnClickListener(null);
    ivRemindView = null;
    ivGameFlight2View.setOnClickListener(null);
    ivGameFlight2View = null;
    ivGameFlight4View.setOnClickListener(null);
    ivGameFlight4View = null;
    rlRankView.setOnClickListener(null);
    rlRankView = null;
    llBaoView.setOnClickListener(null);
    llBaoView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
  }
}
