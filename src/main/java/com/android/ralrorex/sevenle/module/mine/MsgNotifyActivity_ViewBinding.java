/*
 * Wires MsgNotifyActivity's back button, title text and six image toggles to views in its layout.
 * Clicks on the seven ImageViews all go to the activity's single onClick(View), which has to
 * branch on the view id. The one-argument constructor binds against the window's decor view, so
 * the content view must already be set; the two-argument form accepts any root. Each clickable
 * view is also kept in a field of this class so that unbind() can detach its listener. unbind()
 * nulls the activity's fields and may be called only once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MsgNotifyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, which is how a second unbind()
   * is detected.
   */
  private MsgNotifyActivity target;

  /**
   * Clickable views are held here as well as in the activity, because unbind() clears the
   * activity's fields first and still needs these views to remove their listeners.
   */
  private View ivBackView;

  private View ivReceiveView;

  private View ivMsgView;

  private View ivSystemView;

  private View ivVoiceView;

  private View ivSoundView;

  private View ivShakeView;

  public MsgNotifyActivity_ViewBinding(MsgNotifyActivity target) {
    // getDecorView() covers the whole window, so lookups by id find views from the layout given to
    // setContentView. If this runs before that call, the views are absent and findRequiredView
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public MsgNotifyActivity_ViewBinding(final MsgNotifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, naming the field and
    // method from this description. A layout missing any of these ids therefore fails at bind time
    // rather than with a later null pointer.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView checks that the found view is an ImageView; a different widget type under the same
    // id also raises an exception.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The anonymous listener captures the final target parameter, so each view holds a reference
    // to the activity until unbind() replaces the listener with null. DebouncingOnClickListener
    // filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler is bracketed by NBSActionInstrumentation enter and exit calls. If
        // onClick throws, the exit call is skipped.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The title is bound by type only and gets no listener, so this class keeps no field for it.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The remaining five image views repeat the same find, cast, store and listen steps, and all
    // end in the same target.onClick. The activity tells them apart only by View.getId().
    view = Utils.findRequiredView(source, R.id.iv_receive, "field 'mIvReceive' and method 'onClick'");
    target.mIvReceive = Utils.castView(view, R.id.iv_receive, "field 'mIvReceive'", ImageView.class);
    ivReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onClick'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_system, "field 'mIvSystem' and method 'onClick'");
    target.mIvSystem = Utils.castView(view, R.id.iv_system, "field 'mIvSystem'", ImageView.class);
    ivSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice' and method 'onClick'");
    target.mIvVoice = Utils.castView(view, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'mIvSound' and method 'onClick'");
    target.mIvSound = Utils.castView(view, R.id.iv_sound, "field 'mIvSound'", ImageView.class);
    ivSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shake, "field 'mIvShake' and method 'onClick'");
    target.mIvShake = Utils.castView(view, R.id.iv_shake, "field 'mIvShake'", ImageView.class);
    ivShakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any view is touched, so a
    // second call finds null and throws instead of clearing twice.
    MsgNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected separately from the activity;
    // activity code that reads them afterwards sees null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvReceive = null;
    target.mIvMsg = null;
    target.mIvSystem = null;
    target.mIvVoice = null;
    target.mIvSound = null;
    target.mIvShake = null;

    // Removing each listener drops the activity reference that the view held through it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivReceiveView.setOnClickListener(null);
    ivReceiveView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivSystemView.setOnClickListener(null);
    ivSystemView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivSoundView.setOnClickListener(null);
    ivSoundView = null;
    ivShakeView.setOnClickListener(null);
    ivShakeView = null;
  }
}
