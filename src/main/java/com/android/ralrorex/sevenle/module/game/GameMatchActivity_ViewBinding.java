/*
 * Binds GameMatchActivity's annotated fields to views in a layout and wires the close icon's click
 * to the activity. The constructor looks up each view id in the source view and assigns it to the
 * matching field. A required view that is missing, or is of the wrong type, makes the lookup fail
 * with the quoted field description. unbind() nulls every field and removes the click listener,
 * and it can run only once.
 */
package com.android.ralrorex.sevenle.module.game;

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

public class GameMatchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind() so a second unbind is detected.
   */
  private GameMatchActivity target;

  /**
   * Kept so unbind() can remove the click listener from the close view.
   */
  private View closeView;

  /**
   * Convenience form that searches the whole window's decor view, so it must run after the
   * activity's content view is set.
   */
  @UiThread
  public GameMatchActivity_ViewBinding(GameMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameMatchActivity_ViewBinding(final GameMatchActivity target, View source) {
    this.target = target;

    View view;
    target.mIvMatching = Utils.findRequiredViewAsType(source, R.id.iv_matching, "field 'mIvMatching'", ImageView.class);
    target.mIvMeIcon = Utils.findRequiredViewAsType(source, R.id.iv_me_icon, "field 'mIvMeIcon'", ImageView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mRlMatching = Utils.findRequiredViewAsType(source, R.id.rl_matching, "field 'mRlMatching'", RelativeLayout.class);
    target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
    target.mTvRedName = Utils.findRequiredViewAsType(source, R.id.tv_red_name, "field 'mTvRedName'", TextView.class);
    target.mIvRedSex = Utils.findRequiredViewAsType(source, R.id.iv_red_sex, "field 'mIvRedSex'", ImageView.class);
    target.mTvRedGrade = Utils.findRequiredViewAsType(source, R.id.tv_red_grade, "field 'mTvRedGrade'", TextView.class);
    target.mIvBlue = Utils.findRequiredViewAsType(source, R.id.iv_blue, "field 'mIvBlue'", ImageView.class);
    target.mTvBlueName = Utils.findRequiredViewAsType(source, R.id.tv_blue_name, "field 'mTvBlueName'", TextView.class);
    target.mIvBlueSex = Utils.findRequiredViewAsType(source, R.id.iv_blue_sex, "field 'mIvBlueSex'", ImageView.class);
    target.mTvBlueGrade = Utils.findRequiredViewAsType(source, R.id.tv_blue_grade, "field 'mTvBlueGrade'", TextView.class);
    target.llMatching = Utils.findRequiredViewAsType(source, R.id.ll_matching, "field 'llMatching'", LinearLayout.class);
    target.mRlMatchSuccess = Utils.findRequiredViewAsType(source, R.id.rl_match_success, "field 'mRlMatchSuccess'", RelativeLayout.class);
    target.mIvGreen = Utils.findRequiredViewAsType(source, R.id.iv_green, "field 'mIvGreen'", ImageView.class);
    target.mTvGreenName = Utils.findRequiredViewAsType(source, R.id.tv_green_name, "field 'mTvGreenName'", TextView.class);
    target.mIvGreenSex = Utils.findRequiredViewAsType(source, R.id.iv_green_sex, "field 'mIvGreenSex'", ImageView.class);
    target.mTvGreenGrade = Utils.findRequiredViewAsType(source, R.id.tv_green_grade, "field 'mTvGreenGrade'", TextView.class);
    target.mIvYellow = Utils.findRequiredViewAsType(source, R.id.iv_yellow, "field 'mIvYellow'", ImageView.class);
    target.mTvYellowName = Utils.findRequiredViewAsType(source, R.id.tv_yellow_name, "field 'mTvYellowName'", TextView.class);
    target.mIvYellowSex = Utils.findRequiredViewAsType(source, R.id.iv_yellow_sex, "field 'mIvYellowSex'", ImageView.class);
    target.mTvYellowGrade = Utils.findRequiredViewAsType(source, R.id.tv_yellow_grade, "field 'mTvYellowGrade'", TextView.class);
    target.mLlFlight = Utils.findRequiredViewAsType(source, R.id.ll_flight, "field 'mLlFlight'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // The close view is looked up once and then used both to set the ivClose field and to attach
    // the click listener, which is why its description names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the end-matching
    // dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Releases the bindings; callers must not touch the view fields afterwards, because they are
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GameMatchActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any further unbind() attempt fail fast.
    this.target = null;

    target.mIvMatching = null;
    target.mIvMeIcon = null;
    target.mTvSecond = null;
    target.mRlMatching = null;
    target.mIvRed = null;
    target.mTvRedName = null;
    target.mIvRedSex = null;
    target.mTvRedGrade = null;
    target.mIvBlue = null;
    target.mTvBlueName = null;
    target.mIvBlueSex = null;
    target.mTvBlueGrade = null;
    target.llMatching = null;
    target.mRlMatchSuccess = null;
    target.mIvGreen = null;
    target.mTvGreenName = null;
    target.mIvGreenSex = null;
    target.mTvGreenGrade = null;
    target.mIvYellow = null;
    target.mTvYellowName = null;
    target.mIvYellowSex = null;
    target.mTvYellowGrade = null;
    target.mLlFlight = null;
    target.tvState = null;
    target.ivClose = null;

    // Removes the listener so the close view no longer calls into the unbound activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
