/*
 * Connects seventeen @BindView fields of PersionFragment to views in an inflated root. Clicks on
 * the achievement, often-game and gift rows are routed to onViewClicked. The three clickable views
 * are also kept in fields of this binding, so unbind can detach their listeners after the
 * fragment's fields are nulled. Construct on the UI thread once the profile layout is inflated,
 * and unbind only once.
 */
package com.android.ralrorex.sevenle.module.mine.fragment;

import android.view.View;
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

public class PersionFragment_ViewBinding implements Unbinder {
  private PersionFragment target;

  /**
   * Kept only for unbind, which needs these views to remove their listeners after the target's own
   * fields have been set to null.
   */
  private View viewRlAchievement;

  private View viewLlOftenGame;

  private View viewRlGift;

  /**
   * target is final because each anonymous listener below captures it and calls onViewClicked on
   * it directly.
   */
  @UiThread
  public PersionFragment_ViewBinding(final PersionFragment target, View source) {
    this.target = target;

    View view;
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.tvAchievementLabel = Utils.findRequiredViewAsType(source, R.id.tv_achievement_label, "field 'tvAchievementLabel'", TextView.class);
    target.ivAchievement = Utils.findRequiredViewAsType(source, R.id.iv_achievement, "field 'ivAchievement'", ImageView.class);
    target.rvAchievement = Utils.findRequiredViewAsType(source, R.id.rv_achievement, "field 'rvAchievement'", RecyclerView.class);
    // Lookup and type check are split so the same raw view can fill the field and also receive a
    // listener. The error text names both the field and the click method that depend on this ID.
    view = Utils.findRequiredView(source, R.id.rl_achievement, "field 'rlAchievement' and method 'onViewClicked'");
    target.rlAchievement = Utils.castView(view, R.id.rl_achievement, "field 'rlAchievement'", RelativeLayout.class);
    viewRlAchievement = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending. A fast double tap therefore opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCommonGame = Utils.findRequiredViewAsType(source, R.id.rv_common_game, "field 'rvCommonGame'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_often_game, "field 'llOftenGame' and method 'onViewClicked'");
    target.llOftenGame = Utils.castView(view, R.id.ll_often_game, "field 'llOftenGame'", LinearLayout.class);
    viewLlOftenGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGiftLabel = Utils.findRequiredViewAsType(source, R.id.tv_gift_label, "field 'tvGiftLabel'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.iv_pretty = Utils.findRequiredViewAsType(source, R.id.iv_pretty, "field 'iv_pretty'", ImageView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_gift, "field 'rlGift' and method 'onViewClicked'");
    target.rlGift = Utils.castView(view, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    viewRlGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
  }

  /**
   * Fields are nulled first, then listeners are removed through the saved references. Each
   * listener holds target, so leaving them attached would keep the fragment reachable from the
   * views. A repeated call throws at the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAge = null;
    target.tvStar = null;
    target.tvLocation = null;
    target.tvSign = null;
    target.llSign = null;
    target.tvAchievementLabel = null;
    target.ivAchievement = null;
    target.rvAchievement = null;
    target.rlAchievement = null;
    target.rvCommonGame = null;
    target.llOftenGame = null;
    target.tvGiftLabel = null;
    target.ivGift = null;
    target.iv_pretty = null;
    target.rvGift = null;
    target.rlGift = null;
    target.tv_user_id = null;

    viewRlAchievement.setOnClickListener(null);
    viewRlAchievement = null;
    viewLlOftenGame.setOnClickListener(null);
    viewLlOftenGame = null;
    viewRlGift.setOnClickListener(null);
    viewRlGift = null;
  }
}
