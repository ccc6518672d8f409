/*
 * Binds the eleven views of the level screen into LevelActivity's fields by id and sets them back
 * to null on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Every lookup is required, so a missing id or a view of
 * another type throws at bind time instead of leaving a null field.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class LevelActivity_ViewBinding implements Unbinder {
  private LevelActivity target;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    // The decor view is the top of the window, so any view in the activity's layout can be reached
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mRvLevelItem = Utils.findRequiredViewAsType(source, R.id.rv_level_item, "field 'mRvLevelItem'", RecyclerView.class);
    target.mTvExperienceValue = Utils.findRequiredViewAsType(source, R.id.tv_experience_value, "field 'mTvExperienceValue'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.iv_gift_icon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'iv_gift_icon'", ImageView.class);
    target.mRlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'mRlGift'", RelativeLayout.class);
    target.btn_getAll = Utils.findRequiredViewAsType(source, R.id.btn_getAll, "field 'btn_getAll'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws at the null check above
    // instead of clearing the fields again.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mRvLevelItem = null;
    target.mTvExperienceValue = null;
    target.mTvLevel = null;
    target.iv_gift_icon = null;
    target.mRlGift = null;
    target.btn_getAll = null;
  }
}
