/*
 * Connects the views of an AuthPlayServerActivity layout to that activity's fields and sends
 * clicks on five of them to its onViewClicked method. The constructor looks up each view by id
 * under a source view and fails if an id is missing or the view has the wrong type. It also keeps
 * its own reference to every clickable view so that unbind can remove their listeners later.
 * unbind is meant to run once: it clears the activity's fields and listeners and then drops the
 * target, so a second call throws.
 */
package com.android.ralrorex.sevenle.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;

/**
 * Holds the target and the five clickable views from the constructor until unbind.
 */
public class AuthPlayServerActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it to null, which is how a repeated unbind is
   * detected.
   */
  private AuthPlayServerActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other four View fields below
   * serve the same purpose.
   */
  private View ivHeadView;

  private View ivSwitchServerView;

  private View llCurrentView;

  private View llDingView;

  private View addServerView;

  @UiThread
  public AuthPlayServerActivity_ViewBinding(AuthPlayServerActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthPlayServerActivity_ViewBinding(final AuthPlayServerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
    target.tvCommentRight = Utils.findRequiredViewAsType(source, R.id.tv_comment_right, "field 'tvCommentRight'", TextView.class);
    target.ivCommentRight = Utils.findRequiredViewAsType(source, R.id.iv_comment_right, "field 'ivCommentRight'", ImageView.class);
    target.commLlTitle = Utils.findRequiredViewAsType(source, R.id.comm_ll_title, "field 'commLlTitle'", LinearLayout.class);
    // For clickable views the lookup and the cast are split, so the raw View can be stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, and doClick passes the clicked
    // view on so the target's handler can tell the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_server, "field 'iv_switch_server' and method 'onViewClicked'");
    target.iv_switch_server = Utils.castView(view, R.id.iv_switch_server, "field 'iv_switch_server'", ImageView.class);
    ivSwitchServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_current, "field 'llCurrent' and method 'onViewClicked'");
    target.llCurrent = Utils.castView(view, R.id.ll_current, "field 'llCurrent'", LinearLayout.class);
    llCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ding, "field 'llDing' and method 'onViewClicked'");
    target.llDing = Utils.castView(view, R.id.ll_ding, "field 'llDing'", LinearLayout.class);
    llDingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_server, "field 'addServer' and method 'onViewClicked'");
    target.addServer = Utils.castView(view, R.id.add_server, "field 'addServer'", TextView.class);
    addServerView = view;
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
    AuthPlayServerActivity target = this.target;
    // Reading the field into a local and nulling it first makes a second call fail at once instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer refers to the views once unbinding is
    // done.
    target.tvTitle = null;
    target.rv = null;
    target.ivBg = null;
    target.ivBack = null;
    target.tvCommentRight = null;
    target.ivCommentRight = null;
    target.commLlTitle = null;
    target.ivHead = null;
    target.iv_switch_server = null;
    target.tvName = null;
    target.tvCurrentNum = null;
    target.llCurrent = null;
    target.tvTotalNum = null;
    target.llDing = null;
    target.addServer = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous listeners that refer to the target.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivSwitchServerView.setOnClickListener(null);
    ivSwitchServerView = null;
    llCurrentView.setOnClickListener(null);
    llCurrentView = null;
    llDingView.setOnClickListener(null);
    llDingView = null;
    addServerView.setOnClickListener(null);
    addServerView = null;
  }
}
