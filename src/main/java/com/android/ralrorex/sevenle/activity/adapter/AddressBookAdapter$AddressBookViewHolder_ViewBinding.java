/*
 * Binds the five widgets of an AddressBookViewHolder from its row view and nulls them on unbind.
 * Each lookup throws at bind time if the row layout lacks the ID or has another widget type there.
 * The level_view in the layout must be the app's LevelView class.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.LevelView;

public class AddressBookAdapter$AddressBookViewHolder_ViewBinding implements Unbinder {
  private AddressBookAdapter.AddressBookViewHolder target;

  /**
   * There is no one-argument constructor, so the holder passes its own item view as the source.
   */
  @UiThread
  public AddressBookAdapter$AddressBookViewHolder_ViewBinding(
      AddressBookAdapter.AddressBookViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mLevelView'", LevelView.class);
    target.cb_choice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cb_choice'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookAdapter.AddressBookViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mLevelView = null;
    target.cb_choice = null;
  }
}
