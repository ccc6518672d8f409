/*
 * Wires a RoomActivity to its layout. The constructor looks up each required view by id, casts it
 * to the field's declared type and stores it on the activity. For eighteen of those views it also
 * installs a debouncing click listener that forwards every click to the single
 * target.onClick(View). Those eighteen views are also kept in private fields, so unbind can detach
 * their listeners later. A lookup that finds no view, or finds a view of another type, throws at
 * construction, so the layout must contain every id listed here with a matching type.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.MyBanner;
import com.android.ralrorex.sevenle.custom_view.RoomBgView;
import com.android.ralrorex.sevenle.custom_view.view.impl.MicView;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.HorizontalAnimationView;
import com.android.ralrorex.sevenle.view.CircleWithRedBoradeProgressBar;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds the activity only between construction and unbind. unbind treats a null target as its
 * marker that the bindings were already cleared.
 */
public class RoomActivity_ViewBinding implements Unbinder {
  private RoomActivity target;

  /**
   * Each of these eighteen fields keeps the view that received a click listener, separately from
   * the activity's own fields. Because of this, unbind can still reach the view and remove its
   * listener after the activity's references have been nulled.
   */
  private View tvFocusClickView;
  private View ivRoomMoreClickView;
  private View tvNoticeClickView;
  private View ivShareClickView;
  private View ivQiangClickView;
  private View ivBottomMcClickView;
  private View ivBottomVoiceClickView;
  private View ivBottomChatClickView;
  private View ivBottomEnjoyClickView;
  private View ivBottomMoreClickView;
  private View ivBottomPresentClickView;
  private View llRankClickView;
  private View ivGuiClickView;
  private View rlShangmaiClickView;
  private View ivBottomMessageClickView;
  private View ivRoomTypeClickView;
  private View ivBottomOrderClickView;
  private View tvNewMessageClickView;

  /**
   * Searches from the window's decor view, so any view in the activity's whole window can be
   * found. The content layout must already be set when this runs, or every required lookup fails.
   */
  @UiThread
  public RoomActivity_ViewBinding(RoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an arbitrary root view, and all lookups are made under source. If the root does
   * not contain a listed id, binding fails with an IllegalStateException whose message is built
   * from the quoted field description.
   */
  @UiThread
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    // The target is stored before any lookup. If a later lookup throws, the activity fields
    // assigned up to that point stay set, and the constructor never completes.
    this.target = target;

    // findRequiredViewAsType does the lookup and the type check in one call. The quoted
    // description is used only in the exception message when the id is missing or the view has
    // another type.
    target.roomBg = Utils.findRequiredViewAsType(source, R.id.room_bg, "field 'roomBg'", RoomBgView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    // Clickable views are bound in two steps, findRequiredView and then castView. The untyped View
    // is needed on its own for the listener and for the kept reference used by unbind.
    View tvFocus = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onClick'");
    target.tvFocus = Utils.castView(tvFocus, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    tvFocusClickView = tvFocus;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap reaches onClick once. The anonymous class
    // captures the final target, so the view keeps the activity reachable until unbind removes the
    // listener.
    tvFocus.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eighteen listeners call this same onClick, so RoomActivity must tell the sources
        // apart from the View it receives, for example by its id.
        target.onClick(p0);
      }
    });
    View ivRoomMore = Utils.findRequiredView(source, R.id.iv_room_more, "field 'ivRoomMore' and method 'onClick'");
    target.ivRoomMore = Utils.castView(ivRoomMore, R.id.iv_room_more, "field 'ivRoomMore'", ImageView.class);
    ivRoomMoreClickView = ivRoomMore;
    ivRoomMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    View tvNotice = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onClick'");
    target.tvNotice = Utils.castView(tvNotice, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeClickView = tvNotice;
    tvNotice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View iv_share = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(iv_share, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareClickView = iv_share;
    iv_share.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nine seat views are bound one per id, from mic_0 to mic_8, into nine separate fields
    // rather than an array. Adding a seat means adding an id, a field and a matching null in
    // unbind.
    target.mic0 = Utils.findRequiredViewAsType(source, R.id.mic_0, "field 'mic0'", MicView.class);
    target.mic1 = Utils.findRequiredViewAsType(source, R.id.mic_1, "field 'mic1'", MicView.class);
    target.mic2 = Utils.findRequiredViewAsType(source, R.id.mic_2, "field 'mic2'", MicView.class);
    target.mic3 = Utils.findRequiredViewAsType(source, R.id.mic_3, "field 'mic3'", MicView.class);
    target.mic4 = Utils.findRequiredViewAsType(source, R.id.mic_4, "field 'mic4'", MicView.class);
    target.mic5 = Utils.findRequiredViewAsType(source, R.id.mic_5, "field 'mic5'", MicView.class);
    target.mic6 = Utils.findRequiredViewAsType(source, R.id.mic_6, "field 'mic6'", MicView.class);
    target.mic7 = Utils.findRequiredViewAsType(source, R.id.mic_7, "field 'mic7'", MicView.class);
    target.mic8 = Utils.findRequiredViewAsType(source, R.id.mic_8, "field 'mic8'", MicView.class);
    target.llMics = Utils.findRequiredViewAsType(source, R.id.ll_mics, "field 'llMics'", LinearLayout.class);
    View ivQiang = Utils.findRequiredView(source, R.id.iv_qiang, "field 'ivQiang' and method 'onClick'");
    // Cast to SVGAImageView, so the element under iv_qiang must be that class or a subclass, or
    // castView throws.
    target.ivQiang = Utils.castView(ivQiang, R.id.iv_qiang, "field 'ivQiang'", SVGAImageView.class);
    ivQiangClickView = ivQiang;
    ivQiang.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The chat list is bound only as a RecyclerView; no adapter or layout manager is set here.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    View ivBottomMc = Utils.findRequiredView(source, R.id.iv_bottom_mc, "field 'ivBottomMc' and method 'onClick'");
    target.ivBottomMc = Utils.castView(ivBottomMc, R.id.iv_bottom_mc, "field 'ivBottomMc'", ImageView.class);
    ivBottomMcClickView = ivBottomMc;
    ivBottomMc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View ivBottomVoice = Utils.findRequiredView(source, R.id.iv_bottom_voice, "field 'ivBottomVoice' and method 'onClick'");
    target.ivBottomVoice = Utils.castView(ivBottomVoice, R.id.iv_bottom_voice, "field 'ivBottomVoice'", ImageView.class);
    ivBottomVoiceClickView = ivBottomVoice;
    ivBottomVoice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View ivBottomChat = Utils.findRequiredView(source, R.id.iv_bottom_chat, "field 'ivBottomChat' and method 'onClick'");
    target.ivBottomChat = Utils.castView(ivBottomChat, R.id.iv_bottom_chat, "field 'ivBottomChat'", ImageView.class);
    ivBottomChatClickView = ivBottomChat;
    ivBottomChat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View ivBottomEnjoy = Utils.findRequiredView(source, R.id.iv_bottom_enjoy, "field 'ivBottomEnjoy' and method 'onClick'");
    target.ivBottomEnjoy = Utils.castView(ivBottomEnjoy, R.id.iv_bottom_enjoy, "field 'ivBottomEnjoy'", ImageView.class);
    ivBottomEnjoyClickView = ivBottomEnjoy;
    ivBottomEnjoy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View ivBottomMore = Utils.findRequiredView(source, R.id.iv_bottom_more, "field 'ivBottomMore' and method 'onClick'");
    target.ivBottomMore = Utils.castView(ivBottomMore, R.id.iv_bottom_more, "field 'ivBottomMore'", ImageView.class);
    ivBottomMoreClickView = ivBottomMore;
    ivBottomMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id iv_bottom_present is bound to the field ivBottomRedPresent, while the kept
    // reference uses the Present name. A search by either name alone misses the other.
    View ivBottomPresent = Utils.findRequiredView(source, R.id.iv_bottom_present, "field 'ivBottomRedPresent' and method 'onClick'");
    target.ivBottomRedPresent = Utils.castView(ivBottomPresent, R.id.iv_bottom_present, "field 'ivBottomRedPresent'", SVGAImageView.class);
    ivBottomPresentClickView = ivBottomPresent;
    ivBottomPresent.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.full_animation = Utils.findRequiredViewAsType(source, R.id.full_animation, "field 'full_animation'", SVGAImageView.class);
    target.full_img = Utils.findRequiredViewAsType(source, R.id.full_img, "field 'full_img'", ImageView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.enter_animation = Utils.findRequiredViewAsType(source, R.id.enter_animation, "field 'enter_animation'", SVGAImageView.class);
    // The layout id container is bound to animationContainer as a FrameLayout. Renaming or
    // removing container in the layout breaks this binding.
    target.animationContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'animationContainer'", FrameLayout.class);
    target.iv_center_bottom = Utils.findRequiredViewAsType(source, R.id.iv_center_bottom, "field 'iv_center_bottom'", ImageView.class);
    target.tvPkTime = Utils.findRequiredViewAsType(source, R.id.tv_pk_time, "field 'tvPkTime'", TextView.class);
    target.pai_num = Utils.findRequiredViewAsType(source, R.id.pai_num, "field 'pai_num'", TextView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.horizontalAnimationView = Utils.findRequiredViewAsType(source, R.id.horizontal_animaiton, "field 'horizontalAnimationView'", HorizontalAnimationView.class);
    target.horizontalAnimationView2 = Utils.findRequiredViewAsType(source, R.id.horizontal_animaiton2, "field 'horizontalAnimationView2'", HorizontalAnimationView.class);
    // The whole ll_rank LinearLayout gets the listener. A tap on its area reaches onClick with
    // this layout as the view, while the rank images bound just after it get no listener of their
    // own.
    View ll_rank = Utils.findRequiredView(source, R.id.ll_rank, "field 'll_rank' and method 'onClick'");
    target.ll_rank = Utils.castView(ll_rank, R.id.ll_rank, "field 'll_rank'", LinearLayout.class);
    llRankClickView = ll_rank;
    ll_rank.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View iv_gui = Utils.findRequiredView(source, R.id.iv_gui, "field 'iv_gui' and method 'onClick'");
    target.iv_gui = Utils.castView(iv_gui, R.id.iv_gui, "field 'iv_gui'", ImageView.class);
    ivGuiClickView = iv_gui;
    iv_gui.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_rank_1 = Utils.findRequiredViewAsType(source, R.id.iv_rank_1, "field 'iv_rank_1'", ImageView.class);
    target.iv_rank_2 = Utils.findRequiredViewAsType(source, R.id.iv_rank_2, "field 'iv_rank_2'", ImageView.class);
    target.iv_rank_3 = Utils.findRequiredViewAsType(source, R.id.iv_rank_3, "field 'iv_rank_3'", ImageView.class);
    View rl_shangmai = Utils.findRequiredView(source, R.id.rl_shangmai, "field 'rl_shangmai' and method 'onClick'");
    target.rl_shangmai = Utils.castView(rl_shangmai, R.id.rl_shangmai, "field 'rl_shangmai'", RelativeLayout.class);
    rlShangmaiClickView = rl_shangmai;
    rl_shangmai.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View iv_bottom_message = Utils.findRequiredView(source, R.id.iv_bottom_message, "field 'iv_bottom_message' and method 'onClick'");
    target.iv_bottom_message = Utils.castView(iv_bottom_message, R.id.iv_bottom_message, "field 'iv_bottom_message'", ImageView.class);
    ivBottomMessageClickView = iv_bottom_message;
    iv_bottom_message.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_unread is bound as a TextView, so the layout element under that id must be a TextView or
    // castView throws.
    target.iv_unread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'iv_unread'", TextView.class);
    View iv_room_type = Utils.findRequiredView(source, R.id.iv_room_type, "field 'iv_room_type' and method 'onClick'");
    target.iv_room_type = Utils.castView(iv_room_type, R.id.iv_room_type, "field 'iv_room_type'", ImageView.class);
    ivRoomTypeClickView = iv_room_type;
    iv_room_type.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_ID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'tv_ID'", TextView.class);
    target.bannerUp = Utils.findRequiredViewAsType(source, R.id.banner_active_up, "field 'bannerUp'", MyBanner.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_active, "field 'banner'", MyBanner.class);
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
    target.ll_point_up = Utils.findRequiredViewAsType(source, R.id.ll_point_up, "field 'll_point_up'", LinearLayout.class);
    target.rl_lian_song = Utils.findRequiredViewAsType(source, R.id.rl_lian_song, "field 'rl_lian_song'", RelativeLayout.class);
    target.lian_song_progress = Utils.findRequiredViewAsType(source, R.id.lian_song_progress, "field 'lian_song_progress'", CircleWithRedBoradeProgressBar.class);
    // ivOrder and ivAudition are bound without listeners, unlike iv_bottom_order below, so taps on
    // them never reach onClick through this binding.
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.ivAudition = Utils.findRequiredViewAsType(source, R.id.iv_audition, "field 'ivAudition'", ImageView.class);
    View iv_bottom_order = Utils.findRequiredView(source, R.id.iv_bottom_order, "field 'iv_bottom_order' and method 'onClick'");
    target.iv_bottom_order = Utils.castView(iv_bottom_order, R.id.iv_bottom_order, "field 'iv_bottom_order'", ImageView.class);
    ivBottomOrderClickView = iv_bottom_order;
    iv_bottom_order.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.llLeftProgress = Utils.findRequiredViewAsType(source, R.id.ll_left_progress, "field 'llLeftProgress'", LinearLayout.class);
    target.llRightProgress = Utils.findRequiredViewAsType(source, R.id.ll_right_progress, "field 'llRightProgress'", LinearLayout.class);
    target.tvPkLeft = Utils.findRequiredViewAsType(source, R.id.tv_pk_left, "field 'tvPkLeft'", TextView.class);
    target.tvPkRight = Utils.findRequiredViewAsType(source, R.id.tv_pk_right, "field 'tvPkRight'", TextView.class);
    View tv_new_message = Utils.findRequiredView(source, R.id.tv_new_message, "field 'tv_new_message' and method 'onClick'");
    target.tv_new_message = Utils.castView(tv_new_message, R.id.tv_new_message, "field 'tv_new_message'", TextView.class);
    tvNewMessageClickView = tv_new_message;
    tv_new_message.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPkTop = Utils.findRequiredViewAsType(source, R.id.ll_pk_top, "field 'llPkTop'", LinearLayout.class);
    target.ll_left_pk_mics = Utils.findRequiredViewAsType(source, R.id.ll_left_pk_mics, "field 'll_left_pk_mics'", LinearLayout.class);
    target.ll_right_pk_mics = Utils.findRequiredViewAsType(source, R.id.ll_right_pk_mics, "field 'll_right_pk_mics'", LinearLayout.class);
    target.ivCenterLabel = Utils.findRequiredViewAsType(source, R.id.iv_center_label, "field 'ivCenterLabel'", ImageView.class);
    target.iv_pk_center = Utils.findRequiredViewAsType(source, R.id.iv_pk_center, "field 'iv_pk_center'", ImageView.class);
    target.vv_full_animation = Utils.findRequiredViewAsType(source, R.id.vv_full_animation, "field 'vv_full_animation'", VideoView.class);
    // The last two bindings are a platform VideoView and a JzvdStd player. Both are required, so
    // the layout must include them whether or not they are used.
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field first, so this binding stops referring to the
    // activity before the activity's fields are nulled through the local.
    RoomActivity target = this.target;
    // A second call finds target null and throws IllegalStateException instead of doing nothing,
    // so callers must make sure unbind runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any RoomActivity code that runs after unbind sees null in these
    // fields. The view hierarchy is also no longer held through the activity object.
    target.roomBg = null;
    target.tvRoomName = null;
    target.tvFocus = null;
    target.ivRoomMore = null;
    target.tvNumber = null;
    target.tvNotice = null;
    target.iv_share = null;
    target.mic0 = null;
    target.mic1 = null;
    target.mic2 = null;
    target.mic3 = null;
    target.mic4 = null;
    target.mic5 = null;
    target.mic6 = null;
    target.mic7 = null;
    target.mic8 = null;
    target.llMics = null;
    target.ivQiang = null;
    target.rvChat = null;
    target.ivBottomMc = null;
    target.ivBottomVoice = null;
    target.ivBottomChat = null;
    target.ivBottomEnjoy = null;
    target.ivBottomMore = null;
    target.ivBottomRedPresent = null;
    target.full_animation = null;
    target.full_img = null;
    target.llActivity = null;
    target.rlBg = null;
    target.enter_animation = null;
    target.animationContainer = null;
    target.iv_center_bottom = null;
    target.tvPkTime = null;
    target.pai_num = null;
    target.llLabel = null;
    target.horizontalAnimationView = null;
    target.horizontalAnimationView2 = null;
    target.ll_rank = null;
    target.iv_gui = null;
    target.iv_rank_1 = null;
    target.iv_rank_2 = null;
    target.iv_rank_3 = null;
    target.rl_shangmai = null;
    target.iv_bottom_message = null;
    target.iv_unread = null;
    target.iv_room_type = null;
    target.tv_ID = null;
    target.bannerUp = null;
    target.banner = null;
    target.ll_point = null;
    target.ll_point_up = null;
    target.rl_lian_song = null;
    target.lian_song_progress = null;
    target.ivOrder = null;
    target.ivAudition = null;
    target.iv_bottom_order = null;
    target.iv_lock = null;
    target.llHot = null;
    target.llLeftProgress = null;
    target.llRightProgress = null;
    target.tvPkLeft = null;
    target.tvPkRight = null;
    target.tv_new_message = null;
    target.llPkTop = null;
    target.ll_left_pk_mics = null;
    target.ll_right_pk_mics = null;
    target.ivCenterLabel = null;
    target.iv_pk_center = null;
    target.vv_full_animation = null;
    target.jz_video = null;

    // Listeners are removed through the kept references because the activity's fields were just
    // nulled. Clearing each listener drops the view-to-activity link captured by its anonymous
    // class, and the kept reference is then nulled as well.
    tvFocusClickView.setOnClickListener(null);
    tvFocusClickView = null;
    ivRoomMoreClickView.setOnClickListener(null);
    ivRoomMoreClickView = null;
    tvNoticeClickView.setOnClickListener(null);
    tvNoticeClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    ivQiangClickView.setOnClickListener(null);
    ivQiangClickView = null;
    ivBottomMcClickView.setOnClickListener(null);
    ivBottomMcClickView = null;
    ivBottomVoiceClickView.setOnClickListener(null);
    ivBottomVoiceClickView = null;
    ivBottomChatClickView.setOnClickListener(null);
    ivBottomChatClickView = null;
    ivBottomEnjoyClickView.setOnClickListener(null);
    ivBottomEnjoyClickView = null;
    ivBottomMoreClickView.setOnClickListener(null);
    ivBottomMoreClickView = null;
    ivBottomPresentClickView.setOnClickListener(null);
    ivBottomPresentClickView = null;
    llRankClickView.setOnClickListener(null);
    llRankClickView = null;
    ivGuiClickView.setOnClickListener(null);
    ivGuiClickView = null;
    rlShangmaiClickView.setOnClickListener(null);
    rlShangmaiClickView = null;
    ivBottomMessageClickView.setOnClickListener(null);
    ivBottomMessageClickView = null;
    ivRoomTypeClickView.setOnClickListener(null);
    ivRoomTypeClickView = null;
    ivBottomOrderClickView.setOnClickListener(null);
    ivBottomOrderClickView = null;
    tvNewMessageClickView.setOnClickListener(null);
    tvNewMessageClickView = null;
  }
}
