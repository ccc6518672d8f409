/*
 * Binds the title, the upgrade row and the upgrade icon into fields of ChatGroupManageActivity and
 * routes clicks on the icon and on the rl_change and rl_manage rows to its onViewClicked. The
 * three clicked views are kept in fields so unbind can detach their listeners as well as clear the
 * activity's fields. ButterKnife locates this class by name when the activity calls
 * ButterKnife.bind(this).
 */
package com.android.ralrorex.sevenle.activity;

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

public class ChatGroupManageActivity_ViewBinding implements Unbinder {
  private ChatGroupManageActivity target;

  /**
   * Held only so unbind can remove the click listeners; the activity itself has no field for the
   * two rows.
   */
  private View ivUpPeopleView;

  private View rlChangeView;

  private View rlManageView;

  @UiThread
  public ChatGroupManageActivity_ViewBinding(ChatGroupManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupManageActivity_ViewBinding(final ChatGroupManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlUpPeople = Utils.findRequiredViewAsType(source, R.id.rl_up_people, "field 'rlUpPeople'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_up_people, "field 'iv_up_people' and method 'onViewClicked'");
    target.iv_up_people = Utils.castView(view, R.id.iv_up_people, "field 'iv_up_people'", ImageView.class);
    ivUpPeopleView = view;
    // ButterKnife's DebouncingOnClickListener drops a further click until the current one has been
    // handled; the activity adds its own fast-click check for this icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two rows are bound for clicks only, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.rl_change, "method 'onViewClicked'");
    rlChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manage, "method 'onViewClicked'");
    rlManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupManageActivity target = this.target;
    // A second unbind fails here because the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlUpPeople = null;
    target.iv_up_people = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    ivUpPeopleView.setOnClickListener(null);
    ivUpPeopleView = null;
    rlChangeView.setOnClickListener(null);
    rlChangeView = null;
    rlManageView.setOnClickListener(null);
    rlManageView = null;
  }
}
