/*
 * Binds the views of the user settings screen to fields of UserInfoSetActivity. It routes nine
 * clickable views to the activity's single onClick method. The constructor needs the activity's
 * layout to already hold every listed id, because each lookup is required. unbind undoes the
 * binding: it nulls the activity's fields and detaches the listeners, and it may run only once.
 */
package com.android.ralrorex.sevenle.module.mine;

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

/**
 * Binder for UserInfoSetActivity: fills its bound views and routes their clicks to onClick.
 */
public class UserInfoSetActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields. Once unbind sets it to null, the binding
   * counts as cleared.
   */
  private UserInfoSetActivity target;

  /**
   * Each of these nine fields keeps a view that got a click listener, so unbind can remove that
   * listener without looking the view up again. Views bound for display only are not kept here.
   */
  private View ivBackView;
  private View ivBlackView;
  private View ivMessageTopView;
  private View ivMessageNoDisturbingView;
  private View rlClearChatView;
  private View rlReportView;
  private View tvDeleteView;
  private View rlRemarkView;
  private View rlUserView;

  @UiThread
  public UserInfoSetActivity_ViewBinding(UserInfoSetActivity target) {
    // Binds against the window's decor view, so the lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoSetActivity_ViewBinding(final UserInfoSetActivity target, View source) {
    // Stored first because unbind relies on it to detect a second call.
    this.target = target;

    // Scratch reference reused for each clickable view, from its lookup until its listener is
    // attached.
    View view;
    // Done in two steps because the untyped view is needed to attach the listener and the typed
    // one is needed for the field. findRequiredView throws IllegalStateException, quoting the
    // description string, if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // re-enabled clicks after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards the clicked view itself, so onClick must tell the nine sources
        // apart by view id.
        target.onClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one call. They get
    // no listener, so no view is kept for them.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message_top, "field 'mIvMessageTop' and method 'onClick'");
    target.mIvMessageTop = Utils.castView(view, R.id.iv_message_top, "field 'mIvMessageTop'", ImageView.class);
    ivMessageTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_no_disturbing, "field 'mIvMessageNoDisturbing' and method 'onClick'");
    target.mIvMessageNoDisturbing = Utils.castView(view, R.id.iv_message_no_disturbing, "field 'mIvMessageNoDisturbing'", ImageView.class);
    ivMessageNoDisturbingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_chat, "field 'mRlClearChat' and method 'onClick'");
    target.mRlClearChat = Utils.castView(view, R.id.rl_clear_chat, "field 'mRlClearChat'", RelativeLayout.class);
    rlClearChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "field 'mRlReport' and method 'onClick'");
    target.mRlReport = Utils.castView(view, R.id.rl_report, "field 'mRlReport'", RelativeLayout.class);
    rlReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'mIvBlack' and method 'onClick'");
    target.mIvBlack = Utils.castView(view, R.id.iv_black, "field 'mIvBlack'", ImageView.class);
    ivBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_level_bg = Utils.findRequiredViewAsType(source, R.id.iv_level_bg, "field 'iv_level_bg'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remark, "field 'mRlRemark' and method 'onClick'");
    target.mRlRemark = Utils.castView(view, R.id.rl_remark, "field 'mRlRemark'", RelativeLayout.class);
    rlRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three rows are bound without listeners; the clickable views near them are
    // iv_message_top, iv_message_no_disturbing and iv_black, registered above.
    target.mRlMessageTop = Utils.findRequiredViewAsType(source, R.id.rl_message_top, "field 'mRlMessageTop'", RelativeLayout.class);
    target.mRlMessageNoDisturbing = Utils.findRequiredViewAsType(source, R.id.rl_message_no_disturbing, "field 'mRlMessageNoDisturbing'", RelativeLayout.class);
    target.mRlBlack = Utils.findRequiredViewAsType(source, R.id.rl_black, "field 'mRlBlack'", RelativeLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // rl_user is the last of the nine clickable views; its reference is kept in rlUserView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rl_user' and method 'onClick'");
    target.rl_user = Utils.castView(view, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before anything else, so a second
    // call hits the null check and throws.
    UserInfoSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not use any of these fields; every bound field, clickable
    // or not, is set to null.
    target.mIvBack = null;
    target.mIvIcon = null;
    target.mIvSex = null;
    target.mTvName = null;
    target.mIvMessageTop = null;
    target.mIvMessageNoDisturbing = null;
    target.mRlClearChat = null;
    target.mRlReport = null;
    target.mTvTitle = null;
    target.mIvBlack = null;
    target.mTvDelete = null;
    target.iv_level_bg = null;
    target.mTvLevel = null;
    target.mRlRemark = null;
    target.mRlMessageTop = null;
    target.mRlMessageNoDisturbing = null;
    target.mRlBlack = null;
    target.tv_remark = null;
    target.rl_user = null;

    // Each listener captures target, so a view that outlived the binding would otherwise still
    // call back into the activity. Removing the listener before dropping the reference prevents
    // that.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBlackView.setOnClickListener(null);
    ivBlackView = null;
    ivMessageTopView.setOnClickListener(null);
    ivMessageTopView = null;
    ivMessageNoDisturbingView.setOnClickListener(null);
    ivMessageNoDisturbingView = null;
    rlClearChatView.setOnClickListener(null);
    rlClearChatView = null;
    rlReportView.setOnClickListener(null);
    rlReportView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    rlRemarkView.setOnClickListener(null);
    rlRemarkView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
  }
}
