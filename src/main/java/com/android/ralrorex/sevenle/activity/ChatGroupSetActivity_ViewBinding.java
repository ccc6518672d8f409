/*
 * Connects the views of ChatGroupSetActivity's layout to the activity's fields, and sends clicks
 * on ten of them to the activity's single onViewClicked handler. The constructor looks up each
 * view by resource id under the source view, casts it and stores it on the activity. For each
 * clickable view it also keeps a private reference and attaches a debouncing listener. unbind
 * undoes this: it clears the activity's fields, detaches each listener it attached and drops its
 * own references. It may run only once per binding.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ChatGroupSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null here marks the binding as already
   * released, which unbind checks.
   */
  private ChatGroupSetActivity target;

  /**
   * Each of the ten View fields below keeps a clickable view only so that unbind can later remove
   * its listener. The activity's own typed fields are cleared separately.
   */
  private View rlMemberView;

  private View rlUserView;

  private View rlNameView;

  private View rlNoticeView;

  private View ivMessageTopView;

  private View ivMessageNoDisturbingView;

  private View rlManageView;

  private View rlClearChatView;

  private View rlReportView;

  private View tvDeleteView;

  /**
   * Binds against the activity's decor view, so the content view must already be set. Any required
   * view that is missing makes the lookup throw.
   */
  public ChatGroupSetActivity_ViewBinding(ChatGroupSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each description string is used only in the exception message when the id is absent or the
   * view has a different type than expected.
   */
  public ChatGroupSetActivity_ViewBinding(final ChatGroupSetActivity target, View source) {
    this.target = target;

    // view is reused for every clickable item. Each one is found untyped, cast for the activity
    // field, saved for unbind and then given its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_member, "field 'rlMember' and method 'onViewClicked'");
    target.rlMember = Utils.castView(view, R.id.rl_member, "field 'rlMember'", RelativeLayout.class);
    rlMemberView = view;
    // All ten listeners forward to the same target.onViewClicked, which receives the clicked view
    // and has to tell the items apart itself. The debouncing base class drops a click that follows
    // another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The instrumentation enter and exit calls bracket the handler call so the click is
        // recorded around it.
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // ryUsers is bound as a plain field with no listener, and nothing here fills its contents.
    target.ryUsers = Utils.findRequiredViewAsType(source, R.id.ry_users, "field 'ryUsers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onViewClicked'");
    target.rlUser = Utils.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onViewClicked'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // For the message-top row the image is the clickable item, not its RelativeLayout.
    // rlMessageTop below is bound without a listener.
    view = Utils.findRequiredView(source, R.id.iv_message_top, "field 'ivMessageTop' and method 'onViewClicked'");
    target.ivMessageTop = Utils.castView(view, R.id.iv_message_top, "field 'ivMessageTop'", ImageView.class);
    ivMessageTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.rlMessageTop = Utils.findRequiredViewAsType(source, R.id.rl_message_top, "field 'rlMessageTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_message_no_disturbing, "field 'ivMessageNoDisturbing' and method 'onViewClicked'");
    target.ivMessageNoDisturbing = Utils.castView(view, R.id.iv_message_no_disturbing, "field 'ivMessageNoDisturbing'", ImageView.class);
    ivMessageNoDisturbingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // rlMessageNoDisturbing is likewise only bound. Taps are handled on ivMessageNoDisturbing
    // above.
    target.rlMessageNoDisturbing = Utils.findRequiredViewAsType(source, R.id.rl_message_no_disturbing, "field 'rlMessageNoDisturbing'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_manage, "field 'rlManage' and method 'onViewClicked'");
    target.rlManage = Utils.castView(view, R.id.rl_manage, "field 'rlManage'", RelativeLayout.class);
    rlManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_chat, "field 'rlClearChat' and method 'onViewClicked'");
    target.rlClearChat = Utils.castView(view, R.id.rl_clear_chat, "field 'rlClearChat'", RelativeLayout.class);
    rlClearChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "field 'rlReport' and method 'onViewClicked'");
    target.rlReport = Utils.castView(view, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    rlReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // tvDelete is cast to TextView rather than RelativeLayout and is the last clickable item
    // bound.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Releases the binding. A second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  public void unbind() {
    ChatGroupSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of touching fields that
    // are already cleared.
    this.target = null;

    // Nulls every activity field the constructor set, seventeen in all, so the activity keeps no
    // view references from this binding.
    target.tvTitle = null;
    target.tvMemberNum = null;
    target.rlMember = null;
    target.ryUsers = null;
    target.rlUser = null;
    target.tvName = null;
    target.rlName = null;
    target.tvNotice = null;
    target.rlNotice = null;
    target.ivMessageTop = null;
    target.rlMessageTop = null;
    target.ivMessageNoDisturbing = null;
    target.rlMessageNoDisturbing = null;
    target.rlManage = null;
    target.rlClearChat = null;
    target.rlReport = null;
    target.tvDelete = null;

    // Each saved view first loses its listener, whose inner class refers to target, and only then
    // is the saved reference dropped. Nulling the field before clearing the listener would throw
    // NullPointerException.
    rlMemberView.setOnClickListener(null);
    rlMemberView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    ivMessageTopView.setOnClickListener(null);
    ivMessageTopView = null;
    ivMessageNoDisturbingView.setOnClickListener(null);
    ivMessageNoDisturbingView = null;
    rlManageView.setOnClickListener(null);
    rlManageView = null;
    rlClearChatView.setOnClickListener(null);
    rlClearChatView = null;
    rlReportView.setOnClickListener(null);
    rlReportView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
