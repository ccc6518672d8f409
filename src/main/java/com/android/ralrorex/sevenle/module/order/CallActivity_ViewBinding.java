/*
 * Connects CallActivity's fields to the views in its layout and sends taps on five image buttons
 * to the activity's single onViewClicked handler. The constructor looks up each required view,
 * stores it in the activity, and attaches a debounced click listener to the clickable ones,
 * keeping those views here as well. unbind reverses this: it clears the activity's fields, then
 * removes the listeners and drops its own references, so the binding can be cleared only once.
 */
package com.android.ralrorex.sevenle.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.opensource.svgaplayer.SVGAImageView;

public class CallActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value here as bindings
   * already cleared.
   */
  private CallActivity target;

  /**
   * The raw views that carry click listeners, kept so unbind can detach those listeners after the
   * activity's own fields have been cleared.
   */
  private View ivSuoView;
  private View ivMicView;
  private View ivPhoneView;
  private View ivPhoneAdjustView;
  private View ivSpeakerView;

  @UiThread
  public CallActivity_ViewBinding(CallActivity target) {
    // Binds against the window's decor view, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallActivity_ViewBinding(final CallActivity target, View source) {
    this.target = target;

    // Throws at bind time if the id is absent or the view is not an ImageView, rather than leaving
    // a null field to fail later.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    View view;
    // Looked up as a plain View first so the same instance can be cast into the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_suo, "field 'ivSuo' and method 'onViewClicked'");
    target.ivSuo = Utils.castView(view, R.id.iv_suo, "field 'ivSuo'", ImageView.class);
    ivSuoView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five clickable views call the same handler, which must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.svgaImg = Utils.findRequiredViewAsType(source, R.id.svgaImg, "field 'svgaImg'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_mic, "field 'ivMic' and method 'onViewClicked'");
    target.ivMic = Utils.castView(view, R.id.iv_mic, "field 'ivMic'", ImageView.class);
    ivMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llMic = Utils.findRequiredViewAsType(source, R.id.ll_mic, "field 'llMic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llCallOff = Utils.findRequiredViewAsType(source, R.id.ll_call_off, "field 'llCallOff'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_adjust, "field 'ivPhoneAdjust' and method 'onViewClicked'");
    target.ivPhoneAdjust = Utils.castView(view, R.id.iv_phone_adjust, "field 'ivPhoneAdjust'", ImageView.class);
    ivPhoneAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llCallOn = Utils.findRequiredViewAsType(source, R.id.ll_call_on, "field 'llCallOn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_speaker, "field 'ivSpeaker' and method 'onViewClicked'");
    target.ivSpeaker = Utils.castView(view, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    ivSpeakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSpeaker = Utils.findRequiredViewAsType(source, R.id.ll_speaker, "field 'llSpeaker'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallActivity target = this.target;
    // A second unbind call ends here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be released once the activity goes away.
    target.ivBg = null;
    target.ivSuo = null;
    target.ivHead = null;
    target.tvName = null;
    target.svgaImg = null;
    target.ivMic = null;
    target.llMic = null;
    target.ivPhone = null;
    target.llCallOff = null;
    target.ivPhoneAdjust = null;
    target.llCallOn = null;
    target.ivSpeaker = null;
    target.llSpeaker = null;
    target.ll_bottom = null;

    // Each anonymous listener captures the activity, so detaching it breaks the link from a view
    // back to the activity.
    ivSuoView.setOnClickListener(null);
    ivSuoView = null;
    ivMicView.setOnClickListener(null);
    ivMicView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    ivPhoneAdjustView.setOnClickListener(null);
    ivPhoneAdjustView = null;
    ivSpeakerView.setOnClickListener(null);
    ivSpeakerView = null;
  }
}
