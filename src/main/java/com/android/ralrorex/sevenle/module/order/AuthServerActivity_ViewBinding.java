/*
 * Binds the views of a form screen to fields of AuthServerActivity: a card, an edit text, a send
 * button, play and retry controls, a join label, and recording, hint and background views. Five
 * views, card_view, btn_send, iv_play, tv_reTry and tv_join, forward their clicks to
 * onViewClicked. The constructor requires every id in the layout. unbind clears all eighteen
 * fields, detaches the five listeners, and may run only once.
 */
package com.android.ralrorex.sevenle.module.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * Binds the skill application form and its five click targets handled by onViewClicked.
 */
public class AuthServerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind, which uses the null value to reject repeated calls.
   */
  private AuthServerActivity target;
  /**
   * The five clickable views are kept under their view ids so unbind can remove their listeners.
   */
  private View view_card_view;
  private View view_btn_send;
  private View view_iv_play;
  private View view_tv_reTry;
  private View view_tv_join;

  @UiThread
  public AuthServerActivity_ViewBinding(AuthServerActivity target) {
    // Searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthServerActivity_ViewBinding(final AuthServerActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view between its lookup and its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The card is looked up untyped first because it needs both a listener and a CardView-typed
    // field.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onViewClicked'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    view_card_view = view;
    // Debounced by ButterKnife, so a second tap that comes before the main thread re-enables
    // clicks does not reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five handlers pass the clicked view, so onViewClicked must switch on its id.
        target.onViewClicked(p0);
      }
    });
    // The two icons are bound for display only and get no listener.
    target.ivPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'ivPicVideoIcon'", ImageView.class);
    target.ivButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'ivButtonIcon'", ImageView.class);
    // The edit text is bound for display and input only; it has no listener here.
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    // The send button follows the same find, cast, keep and listen steps as the card.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view_btn_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The play icon is one of the five clickable views.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view_iv_play = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The retry label is clickable and is kept in view_tv_reTry.
    view = Utils.findRequiredView(source, R.id.tv_reTry, "field 'tvReTry' and method 'onViewClicked'");
    target.tvReTry = Utils.castView(view, R.id.tv_reTry, "field 'tvReTry'", TextView.class);
    view_tv_reTry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The join label is the last clickable view; its listener is the fifth one unbind must remove.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    view_tv_join = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining containers and labels are bound for display only, so none of them is kept for
    // unbind.
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.rlSend = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.llRecorder = Utils.findRequiredViewAsType(source, R.id.ll_recorder, "field 'llRecorder'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthServerActivity target = this.target;
    // A second unbind sees target as null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use any of these fields after unbind.
    target.tvTitle = null;
    target.cardView = null;
    target.ivPicVideoIcon = null;
    target.ivButtonIcon = null;
    target.ed = null;
    target.btnSend = null;
    target.ivPlay = null;
    target.tvReTry = null;
    target.tvJoin = null;
    target.tvRecordTime = null;
    target.llPlay = null;
    target.rlSend = null;
    target.tvHint = null;
    target.llRecorder = null;
    target.ivBg = null;
    target.tv_tip = null;
    target.llBg = null;
    target.llContent = null;

    // Detaching each listener before dropping the view matters because the listener captures
    // target and would keep calling onViewClicked on the activity.
    view_card_view.setOnClickListener(null);
    view_card_view = null;
    view_btn_send.setOnClickListener(null);
    view_btn_send = null;
    view_iv_play.setOnClickListener(null);
    view_iv_play = null;
    view_tv_reTry.setOnClickListener(null);
    view_tv_reTry = null;
    view_tv_join.setOnClickListener(null);
    view_tv_join = null;
  }
}
