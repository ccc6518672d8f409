/*
 * Binds the ten views of an address book row to the fields of AddressBookViewHolder and later
 * releases them. The constructor finds each view by id inside the row's root view and stores it on
 * the holder. unbind drops this binding's reference to the holder and nulls every bound field.
 * Each binding is meant to be unbound once; a second call throws.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.LevelView;

public class AddressBookActivity$AddressBookAdapter$AddressBookViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AddressBookActivity.AddressBookAdapter.AddressBookViewHolder target;

  @UiThread
  public AddressBookActivity$AddressBookAdapter$AddressBookViewHolder_ViewBinding(
      AddressBookActivity.AddressBookAdapter.AddressBookViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // with the quoted field name in the message. The row layout must therefore contain all ten ids
    // with matching view types.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mLevelView'", LevelView.class);
    target.cb_choice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cb_choice'", CheckBox.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so its fields can still be cleared after this.target is nulled.
    AddressBookActivity.AddressBookAdapter.AddressBookViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.mTvType = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mRlItem = null;
    target.mLevelView = null;
    target.cb_choice = null;
    target.ll_play = null;
    target.iv_play = null;
    target.tv_play = null;
  }
}
