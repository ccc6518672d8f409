/*
 * Binds the room screen's layout views into fields of a RoomNewActivity and attaches click
 * handlers to some of them, following ButterKnife's generated-binding pattern. The constructor
 * finds each view under a root view, casts it to the field's declared type and assigns it to the
 * activity. Views that also take clicks get a debouncing listener that forwards to the activity's
 * single onClick method, wrapped in NBS instrumentation enter and exit calls. A reference to each
 * clickable view is kept here so unbind can later detach its listener. unbind must be called once,
 * after binding, and clears every bound field and listener.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.McQueueView;
import com.android.ralrorex.sevenle.custom_view.RoomBgView;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.custom_view.view.impl.MicView;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.EnterAnimationView;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.GlobalAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements Unbinder so the activity can keep the returned binding and release it when its views
 * go away; one instance serves one target for one binding lifetime.
 */
public class RoomNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and unbind reads a null
   * value as a sign that it has already run.
   */
  private RoomNewActivity target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can remove that
   * listener after the matching activity field has been nulled. The last one, for ll_queue_mc, has
   * no activity field at all, so this is its only reference.
   */
  private View llMusicView;
  private View backView;
  private View tvFocusView;
  private View ivExitRoomView;
  private View ivRoomMoreView;
  private View tvNoticeView;
  private View tvNoticeContentView;
  private View tvContributeView;
  private View ivQiangView;
  private View ivBottomMcView;
  private View ivBottomVoiceView;
  private View ivBottomChatView;
  private View ivBottomEnjoyView;
  private View ivBottomMoreView;
  private View ivBottomRedPackageView;
  private View globalAnimationView;
  private View rlPkSmallView;
  private View llQueueMcView;

  public RoomNewActivity_ViewBinding(RoomNewActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in layout order. A required lookup throws IllegalStateException naming the field
   * when its id is missing under source, and a cast to the wrong type also throws. So a layout
   * change that drops or retypes one of these views aborts binding at that point, with the earlier
   * fields already assigned.
   */
  public RoomNewActivity_ViewBinding(final RoomNewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw lookup result just long enough to cast it
    // into the activity field, store it for unbind and attach the listener.
    View view;
    // Views without click handling are found and cast in one step; the quoted text appears only in
    // the error message if the lookup or cast fails.
    target.roomBg = Utils.findRequiredViewAsType(source, R.id.room_bg, "field 'roomBg'", RoomBgView.class);
    target.ivMusicIcon = Utils.findRequiredViewAsType(source, R.id.iv_music_icon, "field 'ivMusicIcon'", ImageView.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    // Clickable views are first looked up as a plain View, so the same reference can be cast for
    // the field and kept for listener removal. The description names both the field and the
    // handler for error reporting.
    view = Utils.findRequiredView(source, R.id.ll_music, "field 'llMusic' and method 'onClick'");
    target.llMusic = Utils.castView(view, R.id.ll_music, "field 'llMusic'", LinearLayout.class);
    llMusicView = view;
    // This pattern repeats for every clickable view below. Each listener forwards the clicked view
    // to target.onClick, so that one handler must tell the views apart by the argument it
    // receives. DebouncingOnClickListener ignores further clicks on any debounced view until a
    // re-enable posted to the main thread runs, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Enter and exit bracket the forwarded call. Exit is not in a finally block, so an
        // exception thrown by onClick propagates without reaching it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The back control is bound as BackButton, so the layout element with id back must be that
    // class or a subclass, or the cast throws.
    view = Utils.findRequiredView(source, R.id.back, "field 'backbtn' and method 'onClick'");
    target.backbtn = Utils.castView(view, R.id.back, "field 'backbtn'", BackButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onClick'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exit_room, "field 'ivExitRoom' and method 'onClick'");
    target.ivExitRoom = Utils.castView(view, R.id.iv_exit_room, "field 'ivExitRoom'", ImageView.class);
    ivExitRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_more, "field 'ivRoomMore' and method 'onClick'");
    target.ivRoomMore = Utils.castView(view, R.id.iv_room_more, "field 'ivRoomMore'", ImageView.class);
    ivRoomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llMusicLabel = Utils.findRequiredViewAsType(source, R.id.ll_music_label, "field 'llMusicLabel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onClick'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice_content, "field 'tvNoticeContent' and method 'onClick'");
    target.tvNoticeContent = Utils.castView(view, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    tvNoticeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.llNoticeLabel = Utils.findRequiredViewAsType(source, R.id.ll_notice_label, "field 'llNoticeLabel'", LinearLayout.class);
    // The seat views mic_0 through mic_8 are bound one by one as MicView, interleaved with the
    // line_0, line_1 and line_2 containers. All nine seats and the three containers must exist in
    // the layout.
    target.mic0 = Utils.findRequiredViewAsType(source, R.id.mic_0, "field 'mic0'", MicView.class);
    target.line0 = Utils.findRequiredViewAsType(source, R.id.line_0, "field 'line0'", LinearLayout.class);
    target.mic1 = Utils.findRequiredViewAsType(source, R.id.mic_1, "field 'mic1'", MicView.class);
    target.mic2 = Utils.findRequiredViewAsType(source, R.id.mic_2, "field 'mic2'", MicView.class);
    target.mic3 = Utils.findRequiredViewAsType(source, R.id.mic_3, "field 'mic3'", MicView.class);
    target.mic4 = Utils.findRequiredViewAsType(source, R.id.mic_4, "field 'mic4'", MicView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'line1'", LinearLayout.class);
    target.mic5 = Utils.findRequiredViewAsType(source, R.id.mic_5, "field 'mic5'", MicView.class);
    target.mic6 = Utils.findRequiredViewAsType(source, R.id.mic_6, "field 'mic6'", MicView.class);
    target.mic7 = Utils.findRequiredViewAsType(source, R.id.mic_7, "field 'mic7'", MicView.class);
    target.mic8 = Utils.findRequiredViewAsType(source, R.id.mic_8, "field 'mic8'", MicView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line2'", LinearLayout.class);
    target.llMics = Utils.findRequiredViewAsType(source, R.id.ll_mics, "field 'llMics'", LinearLayout.class);
    // The activity fields, including underscore-named ones like this, are assigned directly, so
    // they must stay non-private and keep exactly these names.
    target.mc_queue_view = Utils.findRequiredViewAsType(source, R.id.mc_queue_view, "field 'mc_queue_view'", McQueueView.class);
    view = Utils.findRequiredView(source, R.id.tv_contribute, "field 'tvContribute' and method 'onClick'");
    target.tvContribute = Utils.castView(view, R.id.tv_contribute, "field 'tvContribute'", TextView.class);
    tvContributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qiang, "field 'ivQiang' and method 'onClick'");
    target.ivQiang = Utils.castView(view, R.id.iv_qiang, "field 'ivQiang'", ImageView.class);
    ivQiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The chat list is only bound here; nothing in this binding sets its adapter or layout
    // manager.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_mc, "field 'ivBottomMc' and method 'onClick'");
    target.ivBottomMc = Utils.castView(view, R.id.iv_bottom_mc, "field 'ivBottomMc'", ImageView.class);
    ivBottomMcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_voice, "field 'ivBottomVoice' and method 'onClick'");
    target.ivBottomVoice = Utils.castView(view, R.id.iv_bottom_voice, "field 'ivBottomVoice'", ImageView.class);
    ivBottomVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_chat, "field 'ivBottomChat' and method 'onClick'");
    target.ivBottomChat = Utils.castView(view, R.id.iv_bottom_chat, "field 'ivBottomChat'", ImageView.class);
    ivBottomChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_enjoy, "field 'ivBottomEnjoy' and method 'onClick'");
    target.ivBottomEnjoy = Utils.castView(view, R.id.iv_bottom_enjoy, "field 'ivBottomEnjoy'", ImageView.class);
    ivBottomEnjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_more, "field 'ivBottomMore' and method 'onClick'");
    target.ivBottomMore = Utils.castView(view, R.id.iv_bottom_more, "field 'ivBottomMore'", ImageView.class);
    ivBottomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_red_package, "field 'ivBottomRedPackage' and method 'onClick'");
    target.ivBottomRedPackage = Utils.castView(view, R.id.iv_bottom_red_package, "field 'ivBottomRedPackage'", ImageView.class);
    ivBottomRedPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlActivity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'rlActivity'", RelativeLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    // The lookup uses the id globel_animation as it stands in R. The view it finds becomes both
    // the activity's mGlobalAnimationView and the click source kept in globalAnimationView.
    view = Utils.findRequiredView(source, R.id.globel_animation, "field 'mGlobalAnimationView' and method 'onClick'");
    target.mGlobalAnimationView = Utils.castView(view, R.id.globel_animation, "field 'mGlobalAnimationView'", GlobalAnimationView.class);
    globalAnimationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.enter_animation = Utils.findRequiredViewAsType(source, R.id.enter_animation, "field 'enter_animation'", EnterAnimationView.class);
    // A lookup by the id container returns the first matching view found under source. Another
    // view with that same id earlier in the hierarchy would be bound here instead.
    target.animationContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'animationContainer'", FrameLayout.class);
    target.iv_center_bottom = Utils.findRequiredViewAsType(source, R.id.iv_center_bottom, "field 'iv_center_bottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pk_small, "field 'rlPkSmall' and method 'onClick'");
    target.rlPkSmall = Utils.castView(view, R.id.rl_pk_small, "field 'rlPkSmall'", RelativeLayout.class);
    rlPkSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvPkTime = Utils.findRequiredViewAsType(source, R.id.tv_pk_time, "field 'tvPkTime'", TextView.class);
    target.globalSvga = Utils.findRequiredViewAsType(source, R.id.global_svga, "field 'globalSvga'", SVGAImageView.class);
    // This view is bound only for its click. No activity field receives it, so the description
    // mentions just the method, and the activity cannot reach this view through a field.
    view = Utils.findRequiredView(source, R.id.ll_queue_mc, "method 'onClick'");
    // Kept solely so unbind can detach the listener.
    llQueueMcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // Works on a local copy so the field can be cleared up front while the rest of the method
    // still reaches the activity.
    RoomNewActivity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field resets, so the guard above trips on any later call even if this one
    // stops partway.
    this.target = null;

    // Nulling the activity's view fields drops its references to the views. Any later use of them
    // in the activity then fails with NullPointerException instead of acting on stale views.
    target.roomBg = null;
    target.ivMusicIcon = null;
    target.tvMusicName = null;
    target.llMusic = null;
    target.backbtn = null;
    target.tvRoomName = null;
    target.tvFocus = null;
    target.ivExitRoom = null;
    target.ivRoomMore = null;
    target.tvMusic = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.llMusicLabel = null;
    target.tvNotice = null;
    target.tvNoticeContent = null;
    target.llNoticeLabel = null;
    target.mic0 = null;
    target.line0 = null;
    target.mic1 = null;
    target.mic2 = null;
    target.mic3 = null;
    target.mic4 = null;
    target.line1 = null;
    target.mic5 = null;
    target.mic6 = null;
    target.mic7 = null;
    target.mic8 = null;
    target.line2 = null;
    target.llMics = null;
    target.mc_queue_view = null;
    target.tvContribute = null;
    target.ivQiang = null;
    target.rvChat = null;
    target.ivBottomMc = null;
    target.ivBottomVoice = null;
    target.ivBottomChat = null;
    target.ivBottomEnjoy = null;
    target.ivBottomMore = null;
    target.ivBottomRedPackage = null;
    target.llBottom = null;
    target.rlActivity = null;
    target.rlBg = null;
    target.mGlobalAnimationView = null;
    target.enter_animation = null;
    target.animationContainer = null;
    target.iv_center_bottom = null;
    target.rlPkSmall = null;
    target.tvPkTime = null;
    target.globalSvga = null;

    // Listeners are removed after the fields are cleared. Each anonymous listener captured the
    // final target, so detaching them drops the views' references back to the activity.
    llMusicView.setOnClickListener(null);
    llMusicView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    ivExitRoomView.setOnClickListener(null);
    ivExitRoomView = null;
    ivRoomMoreView.setOnClickListener(null);
    ivRoomMoreView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    tvNoticeContentView.setOnClickListener(null);
    tvNoticeContentView = null;
    tvContributeView.setOnClickListener(null);
    tvContributeView = null;
    ivQiangView.setOnClickListener(null);
    ivQiangView = null;
    ivBottomMcView.setOnClickListener(null);
    ivBottomMcView = null;
    ivBottomVoiceView.setOnClickListener(null);
    ivBottomVoiceView = null;
    ivBottomChatView.setOnClickListener(null);
    ivBottomChatView = null;
    ivBottomEnjoyView.setOnClickListener(null);
    ivBottomEnjoyView = null;
    ivBottomMoreView.setOnClickListener(null);
    ivBottomMoreView = null;
    ivBottomRedPackageView.setOnClickListener(null);
    ivBottomRedPackageView = null;
    globalAnimationView.setOnClickListener(null);
    globalAnimationView = null;
    rlPkSmallView.setOnClickListener(null);
    rlPkSmallView = null;
    // The ll_queue_mc view is released only here, since no activity field ever held it.
    llQueueMcView.setOnClickListener(null);
    llQueueMcView = null;
  }
}
