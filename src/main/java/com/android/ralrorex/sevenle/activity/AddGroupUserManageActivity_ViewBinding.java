/*
 * Binds four views of AddGroupUserManageActivity by id into its fields and clears them again on
 * unbind. ButterKnife locates this class by name when the activity calls ButterKnife.bind(this).
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;

public class AddGroupUserManageActivity_ViewBinding implements Unbinder {
  private AddGroupUserManageActivity target;

  @UiThread
  public AddGroupUserManageActivity_ViewBinding(AddGroupUserManageActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGroupUserManageActivity_ViewBinding(AddGroupUserManageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupUserManageActivity target = this.target;
    // A second unbind fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.tvTitle = null;
    target.tv_num = null;
    target.rv = null;
    target.ivBack = null;
  }
}
