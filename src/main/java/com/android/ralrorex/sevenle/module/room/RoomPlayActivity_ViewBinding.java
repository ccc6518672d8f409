/*
 * Binds the views of a RoomPlayActivity layout to that activity's fields and routes their clicks
 * to it, then undoes the binding on request. The two-argument constructor looks up each view by
 * resource id under a root view, checks its type and stores it in the matching activity field. For
 * the 27 clickable views it also keeps a private reference and attaches a debouncing listener that
 * calls the activity's single onClick. unbind must come after construction and can succeed only
 * once: it clears every activity field, then detaches each listener through the private references
 * and drops them.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * Implementing Unbinder lets whoever holds this instance release all bindings through the one
 * interface method, without knowing which views were bound.
 */
public class RoomPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and set to null by unbind; a null value here is the only marker
   * that the bindings are already cleared, and unbind relies on it to refuse a second call.
   */
  private RoomPlayActivity target;

  /**
   * Each private View field holds a clickable view that got a listener. unbind needs these copies
   * because it nulls the activity's own fields before it detaches the listeners.
   */
  private View ivBackView;

  private View tvFocusView;

  private View ivExitRoomView;

  private View ivRoomMoreView;

  private View tvNoticeView;

  private View tvNoticeContentView;

  private View ivMasterIconView;

  private View tvContributeView;

  private View ivQiangView;

  private View tvChatSendView;

  private View ivBottomMcView;

  private View ivBottomVoiceView;

  private View ivBottomChatView;

  private View ivBottomEnjoyView;

  private View ivBottomMoreView;

  private View llMusicView;

  private View ivBottomRedPackageView;

  private View tvMoreRedPackageView;

  private View tvMoreAlbumView;

  private View tvMoreSoundEffectView;

  private View tvMoreMusicView;

  private View tvMorePkView;

  private View tvMoreLuckyDrawView;

  private View tvMoreForbiddenView;

  private View tvMoreMcModelView;

  private View tvWaitModelView;

  private View llQueueMcView;

  /**
   * Uses the window's decor view as the search root, so it only works once the activity's content
   * view is in place. Every lookup below is required and throws IllegalStateException when an id
   * is not found under the root.
   */
  public RoomPlayActivity_ViewBinding(RoomPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The activity gets its first field before the constructor tries any later lookup. If a lookup
   * throws partway, the fields and listeners set before the failing line stay in place and the
   * rest stay untouched, and no Unbinder is returned to clear them.
   */
  public RoomPlayActivity_ViewBinding(final RoomPlayActivity target, View source) {
    this.target = target;

    // A scratch variable, reused by each clickable view so one looked-up reference can feed both
    // the cast into the activity field and the private copy.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call. The description
    // string is used only in the exception message when the id is missing or the view has another
    // class.
    target.mLocalView = Utils.findRequiredViewAsType(source, R.id.sf_local_view, "field 'mLocalView'", SophonSurfaceView.class);
    target.mPLVideoView = Utils.findRequiredViewAsType(source, R.id.PLVideoView, "field 'mPLVideoView'", PLVideoTextureView.class);
    // Clickable views take two steps: the lookup returns a plain View, and castView then checks
    // the type for the field. The uncast reference is the one stored privately and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes before the re-enable it
    // posts has run. That flag is shared by all such listeners, so two of these views tapped
    // within the same frame deliver only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final constructor parameter, not the target field, so it keeps
        // calling the activity even after unbind nulls that field. Only the listener removal in
        // unbind stops it.
        target.onClick(v);
      }
    });
    // Views with no click handling need one call and no private reference, since unbind has
    // nothing to detach from them.
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onClick'");
    target.mTvFocus = Utils.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All click-bound views call the same onClick, so the activity has to tell them apart by the
    // id of the View it receives.
    view = Utils.findRequiredView(source, R.id.iv_exit_room, "field 'mIvExitRoom' and method 'onClick'");
    target.mIvExitRoom = Utils.castView(view, R.id.iv_exit_room, "field 'mIvExitRoom'", ImageView.class);
    ivExitRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_more, "field 'mIvRoomMore' and method 'onClick'");
    target.mIvRoomMore = Utils.castView(view, R.id.iv_room_more, "field 'mIvRoomMore'", ImageView.class);
    ivRoomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three text views are read-only bindings; nothing in this class reacts to their clicks.
    target.mTvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'mTvMusic'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice' and method 'onClick'");
    target.mTvNotice = Utils.castView(view, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice_content, "field 'mTvNoticeContent' and method 'onClick'");
    target.mTvNoticeContent = Utils.castView(view, R.id.tv_notice_content, "field 'mTvNoticeContent'", TextView.class);
    tvNoticeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_master_icon, "field 'mIvMasterIcon' and method 'onClick'");
    target.mIvMasterIcon = Utils.castView(view, R.id.iv_master_icon, "field 'mIvMasterIcon'", ImageView.class);
    ivMasterIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mSvMaster is bound as an SVGAImageView. If the view under sv_master has another class,
    // castView throws IllegalStateException instead of a raw ClassCastException.
    target.mSvMaster = Utils.findRequiredViewAsType(source, R.id.sv_master, "field 'mSvMaster'", SVGAImageView.class);
    target.ivMasterGameResult = Utils.findRequiredViewAsType(source, R.id.iv_master_game_result, "field 'ivMasterGameResult'", ImageView.class);
    target.mTvMasterName = Utils.findRequiredViewAsType(source, R.id.tv_master_name, "field 'mTvMasterName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    // The RecyclerView is bound as a bare reference; nothing in this class sets an adapter or
    // layout manager on it.
    target.mRvNumber = Utils.findRequiredViewAsType(source, R.id.rv_number, "field 'mRvNumber'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_contribute, "field 'mTvContribute' and method 'onClick'");
    target.mTvContribute = Utils.castView(view, R.id.tv_contribute, "field 'mTvContribute'", TextView.class);
    tvContributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qiang, "field 'mIvQiang' and method 'onClick'");
    target.mIvQiang = Utils.castView(view, R.id.iv_qiang, "field 'mIvQiang'", ImageView.class);
    ivQiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mRvChat'", RecyclerView.class);
    // Container layouts such as rl_activity, ll_bottom and ll_chat are bound only so the activity
    // can reach them; none of them gets a listener here.
    target.mRlActivity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'mRlActivity'", RelativeLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'mLlChat'", LinearLayout.class);
    target.mEtChatContent = Utils.findRequiredViewAsType(source, R.id.et_chat_content, "field 'mEtChatContent'", EditText.class);
    // The send view gets a listener but the EditText bound just above does not, so reading the
    // typed text is left to the activity's onClick.
    view = Utils.findRequiredView(source, R.id.tv_chat_send, "field 'mTvChatSend' and method 'onClick'");
    target.mTvChatSend = Utils.castView(view, R.id.tv_chat_send, "field 'mTvChatSend'", TextView.class);
    tvChatSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_mc, "field 'mIvBottomMc' and method 'onClick'");
    target.mIvBottomMc = Utils.castView(view, R.id.iv_bottom_mc, "field 'mIvBottomMc'", ImageView.class);
    ivBottomMcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_voice, "field 'mIvBottomVoice' and method 'onClick'");
    target.mIvBottomVoice = Utils.castView(view, R.id.iv_bottom_voice, "field 'mIvBottomVoice'", ImageView.class);
    ivBottomVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_chat, "field 'mIvBottomChat' and method 'onClick'");
    target.mIvBottomChat = Utils.castView(view, R.id.iv_bottom_chat, "field 'mIvBottomChat'", ImageView.class);
    ivBottomChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_enjoy, "field 'mIvBottomEnjoy' and method 'onClick'");
    target.mIvBottomEnjoy = Utils.castView(view, R.id.iv_bottom_enjoy, "field 'mIvBottomEnjoy'", ImageView.class);
    ivBottomEnjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_more, "field 'mIvBottomMore' and method 'onClick'");
    target.mIvBottomMore = Utils.castView(view, R.id.iv_bottom_more, "field 'mIvBottomMore'", ImageView.class);
    ivBottomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvEffect = Utils.findRequiredViewAsType(source, R.id.rv_effect, "field 'mRvEffect'", RecyclerView.class);
    target.mLlEffect = Utils.findRequiredViewAsType(source, R.id.ll_effect, "field 'mLlEffect'", LinearLayout.class);
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    // A LinearLayout can be a click target as well. Here the whole ll_music container forwards its
    // clicks, while its icon and name children are bound separately without listeners.
    view = Utils.findRequiredView(source, R.id.ll_music, "field 'mLlMusic' and method 'onClick'");
    target.mLlMusic = Utils.castView(view, R.id.ll_music, "field 'mLlMusic'", LinearLayout.class);
    llMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvMusicIcon = Utils.findRequiredViewAsType(source, R.id.iv_music_icon, "field 'mIvMusicIcon'", ImageView.class);
    target.mTvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'mTvMusicName'", TextView.class);
    // The red-package entry appears twice: this bottom-bar image and the tv_more_red_package text
    // below. Each has its own listener and its own private reference.
    view = Utils.findRequiredView(source, R.id.iv_bottom_red_package, "field 'mIvBottomRedPackage' and method 'onClick'");
    target.mIvBottomRedPackage = Utils.castView(view, R.id.iv_bottom_red_package, "field 'mIvBottomRedPackage'", ImageView.class);
    ivBottomRedPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_red_package, "field 'mTvMoreRedPackage' and method 'onClick'");
    target.mTvMoreRedPackage = Utils.castView(view, R.id.tv_more_red_package, "field 'mTvMoreRedPackage'", TextView.class);
    tvMoreRedPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_album, "field 'mTvMoreAlbum' and method 'onClick'");
    target.mTvMoreAlbum = Utils.castView(view, R.id.tv_more_album, "field 'mTvMoreAlbum'", TextView.class);
    tvMoreAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_sound_effect, "field 'mTvMoreSoundEffect' and method 'onClick'");
    target.mTvMoreSoundEffect = Utils.castView(view, R.id.tv_more_sound_effect, "field 'mTvMoreSoundEffect'", TextView.class);
    tvMoreSoundEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_music, "field 'mTvMoreMusic' and method 'onClick'");
    target.mTvMoreMusic = Utils.castView(view, R.id.tv_more_music, "field 'mTvMoreMusic'", TextView.class);
    tvMoreMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mLlMoreChild sits among the clickable "more" entries but gets no listener, so it has no
    // private field and unbind only nulls it on the activity.
    target.mLlMoreChild = Utils.findRequiredViewAsType(source, R.id.ll_more_child, "field 'mLlMoreChild'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_pk, "field 'mTvMorePk' and method 'onClick'");
    target.mTvMorePk = Utils.castView(view, R.id.tv_more_pk, "field 'mTvMorePk'", TextView.class);
    tvMorePkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_lucky_draw, "field 'mTvMoreLuckyDraw' and method 'onClick'");
    target.mTvMoreLuckyDraw = Utils.castView(view, R.id.tv_more_lucky_draw, "field 'mTvMoreLuckyDraw'", TextView.class);
    tvMoreLuckyDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_forbidden, "field 'mTvMoreForbidden' and method 'onClick'");
    target.mTvMoreForbidden = Utils.castView(view, R.id.tv_more_forbidden, "field 'mTvMoreForbidden'", TextView.class);
    tvMoreForbiddenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_mc_model, "field 'mTvMoreMcModel' and method 'onClick'");
    target.mTvMoreMcModel = Utils.castView(view, R.id.tv_more_mc_model, "field 'mTvMoreMcModel'", TextView.class);
    tvMoreMcModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_more, the enjoy and mic-model lists and the model count are plain bindings with no click
    // handling.
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLlMore'", LinearLayout.class);
    target.mRvEnjoy = Utils.findRequiredViewAsType(source, R.id.rv_enjoy, "field 'mRvEnjoy'", RecyclerView.class);
    target.mRvMcModel = Utils.findRequiredViewAsType(source, R.id.rv_mc_model, "field 'mRvMcModel'", RecyclerView.class);
    target.mTvMcModelNumber = Utils.findRequiredViewAsType(source, R.id.tv_mc_model_number, "field 'mTvMcModelNumber'", TextView.class);
    // tv_wait_model and ll_queue_mc are the last two of the 27 views wired to onClick; each has a
    // matching private field that unbind clears.
    view = Utils.findRequiredView(source, R.id.tv_wait_model, "field 'mTvWaitModel' and method 'onClick'");
    target.mTvWaitModel = Utils.castView(view, R.id.tv_wait_model, "field 'mTvWaitModel'", TextView.class);
    tvWaitModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_queue_mc, "field 'mLlQueueMc' and method 'onClick'");
    target.mLlQueueMc = Utils.castView(view, R.id.ll_queue_mc, "field 'mLlQueueMc'", LinearLayout.class);
    llQueueMcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The final lookups bind the gift list and gift animation view. Once they succeed, every
    // activity field named in unbind has a value and every private View field is non-null.
    target.mRvGiftAnimal = Utils.findRequiredViewAsType(source, R.id.rv_gift_animal, "field 'mRvGiftAnimal'", RecyclerView.class);
    target.mSvGift = Utils.findRequiredViewAsType(source, R.id.sv_gift, "field 'mSvGift'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local before the check, so the clearing below can still reach the
    // activity after this.target is set to null.
    RoomPlayActivity target = this.target;
    // A second unbind, or an unbind on an instance whose constructor never finished, finds target
    // null and throws "Bindings already cleared." instead of running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before any clearing work marks this instance as spent, even if a later
    // step throws.
    this.target = null;

    // Every field the constructor assigned is reset to null here, in the same order, so the
    // activity no longer holds the views after they are released.
    target.mLocalView = null;
    target.mPLVideoView = null;
    target.mIvBack = null;
    target.mTvRoomName = null;
    target.mTvFocus = null;
    target.mIvExitRoom = null;
    target.mIvRoomMore = null;
    target.mTvMusic = null;
    target.mTvNumber = null;
    target.mTvTime = null;
    target.mTvNotice = null;
    target.mTvNoticeContent = null;
    target.mIvMasterIcon = null;
    target.mSvMaster = null;
    target.ivMasterGameResult = null;
    target.mTvMasterName = null;
    target.mIvSex = null;
    target.mRvNumber = null;
    target.mTvContribute = null;
    target.mIvQiang = null;
    target.mRvChat = null;
    target.mRlActivity = null;
    target.mLlBottom = null;
    target.mLlChat = null;
    target.mEtChatContent = null;
    target.mTvChatSend = null;
    target.mIvBottomMc = null;
    target.mIvBottomVoice = null;
    target.mIvBottomChat = null;
    target.mIvBottomEnjoy = null;
    target.mIvBottomMore = null;
    target.mRvEffect = null;
    target.mLlEffect = null;
    target.mRlBg = null;
    target.mIvBg = null;
    target.mLlMusic = null;
    target.mIvMusicIcon = null;
    target.mTvMusicName = null;
    target.mIvBottomRedPackage = null;
    target.mTvMoreRedPackage = null;
    target.mTvMoreAlbum = null;
    target.mTvMoreSoundEffect = null;
    target.mTvMoreMusic = null;
    target.mLlMoreChild = null;
    target.mTvMorePk = null;
    target.mTvMoreLuckyDraw = null;
    target.mTvMoreForbidden = null;
    target.mTvMoreMcModel = null;
    target.mLlMore = null;
    target.mRvEnjoy = null;
    target.mRvMcModel = null;
    target.mTvMcModelNumber = null;
    target.mTvWaitModel = null;
    target.mLlQueueMc = null;
    target.mRvGiftAnimal = null;
    target.mSvGift = null;

    // Each listener holds the activity, so removing it cuts the link from the view back to the
    // activity. The private copies are used because the activity fields were just cleared; going
    // through them would fail with a NullPointerException.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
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
    ivMasterIconView.setOnClickListener(null);
    ivMasterIconView = null;
    tvContributeView.setOnClickListener(null);
    tvContributeView = null;
    ivQiangView.setOnClickListener(null);
    ivQiangView = null;
    tvChatSendView.setOnClickListener(null);
    tvChatSendView = null;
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
    // ll_music is detached the same way as the image and text views; its listener was set on the
    // container, so clearing the container's listener is enough.
    llMusicView.setOnClickListener(null);
    llMusicView = null;
    ivBottomRedPackageView.setOnClickListener(null);
    ivBottomRedPackageView = null;
    tvMoreRedPackageView.setOnClickListener(null);
    tvMoreRedPackageView = null;
    tvMoreAlbumView.setOnClickListener(null);
    tvMoreAlbumView = null;
    tvMoreSoundEffectView.setOnClickListener(null);
    tvMoreSoundEffectView = null;
    tvMoreMusicView.setOnClickListener(null);
    tvMoreMusicView = null;
    tvMorePkView.setOnClickListener(null);
    tvMorePkView = null;
    tvMoreLuckyDrawView.setOnClickListener(null);
    tvMoreLuckyDrawView = null;
    tvMoreForbiddenView.setOnClickListener(null);
    tvMoreForbiddenView = null;
    tvMoreMcModelView.setOnClickListener(null);
    tvMoreMcModelView = null;
    tvWaitModelView.setOnClickListener(null);
    tvWaitModelView = null;
    // After this last pair every private View field is null, so this instance holds no views,
    // listeners or activity, and any further unbind call fails at the target check.
    llQueueMcView.setOnClickListener(null);
    llQueueMcView = null;
  }
}
