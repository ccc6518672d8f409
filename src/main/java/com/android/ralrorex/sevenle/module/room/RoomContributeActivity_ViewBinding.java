/*
 * Binds 23 views of the contribution screen by id into RoomContributeActivity's fields and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches any given root. unbind nulls the same fields and works only
 * once, because it drops its target reference before touching them.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RoomContributeActivity_ViewBinding implements Unbinder {
  private RoomContributeActivity target;

  @UiThread
  public RoomContributeActivity_ViewBinding(RoomContributeActivity target) {
    // The window decor view is used as the search root, so this form works only after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomContributeActivity_ViewBinding(RoomContributeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // has a different view type, so a missing view is caught at bind time.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTwoIcon = Utils.findRequiredViewAsType(source, R.id.iv_two_icon, "field 'mIvTwoIcon'", ImageView.class);
    target.mTvTwoName = Utils.findRequiredViewAsType(source, R.id.tv_two_name, "field 'mTvTwoName'", TextView.class);
    target.mIvTwoSex = Utils.findRequiredViewAsType(source, R.id.iv_two_sex, "field 'mIvTwoSex'", ImageView.class);
    target.mTvTwoLevel = Utils.findRequiredViewAsType(source, R.id.tv_two_level, "field 'mTvTwoLevel'", TextView.class);
    target.mTvTwoNumber = Utils.findRequiredViewAsType(source, R.id.tv_two_number, "field 'mTvTwoNumber'", TextView.class);
    target.mIvOneIcon = Utils.findRequiredViewAsType(source, R.id.iv_one_icon, "field 'mIvOneIcon'", ImageView.class);
    target.mTvOneName = Utils.findRequiredViewAsType(source, R.id.tv_one_name, "field 'mTvOneName'", TextView.class);
    target.mIvOneSex = Utils.findRequiredViewAsType(source, R.id.iv_one_sex, "field 'mIvOneSex'", ImageView.class);
    target.mTvOneLevel = Utils.findRequiredViewAsType(source, R.id.tv_one_level, "field 'mTvOneLevel'", TextView.class);
    target.mTvOneNumber = Utils.findRequiredViewAsType(source, R.id.tv_one_number, "field 'mTvOneNumber'", TextView.class);
    target.mIvThreeIcon = Utils.findRequiredViewAsType(source, R.id.iv_three_icon, "field 'mIvThreeIcon'", ImageView.class);
    target.mTvThreeName = Utils.findRequiredViewAsType(source, R.id.tv_three_name, "field 'mTvThreeName'", TextView.class);
    target.mIvThreeSex = Utils.findRequiredViewAsType(source, R.id.iv_three_sex, "field 'mIvThreeSex'", ImageView.class);
    target.mTvThreeLevel = Utils.findRequiredViewAsType(source, R.id.tv_three_level, "field 'mTvThreeLevel'", TextView.class);
    target.mTvThreeNumber = Utils.findRequiredViewAsType(source, R.id.tv_three_number, "field 'mTvThreeNumber'", TextView.class);
    // The ranking list, the three podium blocks, the empty view and the content container are
    // bound like the text and image views, and are all required.
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomContributeActivity target = this.target;
    // A second unbind throws "Bindings already cleared." instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity keeps no view
    // references after unbinding.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvTwoIcon = null;
    target.mTvTwoName = null;
    target.mIvTwoSex = null;
    target.mTvTwoLevel = null;
    target.mTvTwoNumber = null;
    target.mIvOneIcon = null;
    target.mTvOneName = null;
    target.mIvOneSex = null;
    target.mTvOneLevel = null;
    target.mTvOneNumber = null;
    target.mIvThreeIcon = null;
    target.mTvThreeName = null;
    target.mIvThreeSex = null;
    target.mTvThreeLevel = null;
    target.mTvThreeNumber = null;
    target.mRvItem = null;
    target.rlTwo = null;
    target.rlOne = null;
    target.rlThree = null;
    target.empty = null;
    target.ll_content = null;
  }
}
