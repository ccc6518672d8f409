/*
 * Looks up the chat screen's views in an already inflated hierarchy and stores each one into a
 * field of the ChatActivity. Ten of those views are also wired to the activity's single onClick
 * handler through debouncing listeners. The constructor must run after the layout is set and
 * before the activity touches any bound field, because every lookup is required and throws if its
 * id is missing or has the wrong type. unbind reverses this work once: it nulls the activity's
 * fields, then detaches the listeners using this object's own view references.
 */
package com.android.ralrorex.sevenle.module.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private ChatActivity target;

  /**
   * Own references to the ten clickable views, kept apart from the activity fields because unbind
   * clears those first and still needs these views to remove their listeners.
   */
  private View ivBackView;
  private View ibSwitchView;
  private View ivVoiceView;
  private View ivPlaneView;
  private View ivCameraView;
  private View ivAlbumView;
  private View ivGameView;
  private View ivEnjoyView;
  private View ivPrivacyEnjoyView;
  private View ivPrivacyPlaneView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the window are found;
    // the content view must already be set or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when iv_back is absent, naming the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView checks that the found view is an ImageView and throws otherwise, so changing the
    // element type in the layout fails here rather than later at use.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Each debounced listener suppresses rapid repeat clicks and forwards the clicked view to the
    // same target.onClick, so that method has to tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call, and they get no
    // listener and no private reference.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_switch, "field 'mIbSwitch' and method 'onClick'");
    target.mIbSwitch = Utils.castView(view, R.id.ib_switch, "field 'mIbSwitch'", ImageButton.class);
    ibSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice' and method 'onClick'");
    target.mIvVoice = Utils.castView(view, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvVoiceSend = Utils.findRequiredViewAsType(source, R.id.tv_voice_send, "field 'mTvVoiceSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_plane, "field 'mIvPlane' and method 'onClick'");
    target.mIvPlane = Utils.castView(view, R.id.iv_plane, "field 'mIvPlane'", ImageView.class);
    ivPlaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLlMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onClick'");
    target.mIvCamera = Utils.castView(view, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album, "field 'mIvAlbum' and method 'onClick'");
    target.mIvAlbum = Utils.castView(view, R.id.iv_album, "field 'mIvAlbum'", ImageView.class);
    ivAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game, "field 'mIvGame' and method 'onClick'");
    target.mIvGame = Utils.castView(view, R.id.iv_game, "field 'mIvGame'", ImageView.class);
    ivGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enjoy, "field 'iv_enjoy' and method 'onClick'");
    target.iv_enjoy = Utils.castView(view, R.id.iv_enjoy, "field 'iv_enjoy'", ImageView.class);
    ivEnjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout and its footer must be declared as these exact library classes in the
    // layout, otherwise the type check throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mClassicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mClassicsFooter'", ClassicsFooter.class);
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RelativeLayout.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.rlBottomLabel = Utils.findRequiredViewAsType(source, R.id.rl_bottom_label, "field 'rlBottomLabel'", RelativeLayout.class);
    target.llChatBottom = Utils.findRequiredViewAsType(source, R.id.ll_chat_bottom, "field 'llChatBottom'", LinearLayout.class);
    // The privacy input row has its own edit text, voice-send text, enjoy button and plane button,
    // all resolved the same way as the normal row, so both rows must exist in the layout.
    target.etPrivacyContent = Utils.findRequiredViewAsType(source, R.id.et_privacy_content, "field 'etPrivacyContent'", EditText.class);
    target.tvPrivacyVoiceSend = Utils.findRequiredViewAsType(source, R.id.tv_privacy_voice_send, "field 'tvPrivacyVoiceSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_privacy_enjoy, "field 'ivPrivacyEnjoy' and method 'onClick'");
    target.ivPrivacyEnjoy = Utils.castView(view, R.id.iv_privacy_enjoy, "field 'ivPrivacyEnjoy'", ImageView.class);
    ivPrivacyEnjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_privacy_plane, "field 'ivPrivacyPlane' and method 'onClick'");
    target.ivPrivacyPlane = Utils.castView(view, R.id.iv_privacy_plane, "field 'ivPrivacyPlane'", ImageView.class);
    ivPrivacyPlaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPrivacyLabel = Utils.findRequiredViewAsType(source, R.id.ll_privacy_label, "field 'llPrivacyLabel'", LinearLayout.class);
    target.rlPrivacyBottomLabel = Utils.findRequiredViewAsType(source, R.id.rl_privacy_bottom_label, "field 'rlPrivacyBottomLabel'", RelativeLayout.class);
    target.llPrivacyChatBottom = Utils.findRequiredViewAsType(source, R.id.ll_privacy_chat_bottom, "field 'llPrivacyChatBottom'", LinearLayout.class);
    // This is the last required lookup; if any earlier lookup throws, the constructor exits with
    // only the preceding fields assigned and no binding object is returned.
    target.rv_server = Utils.findRequiredViewAsType(source, R.id.rv_server, "field 'rv_server'", RecyclerView.class);
  }

  /**
   * Copies the target into a local and clears the field before any other work, so a second call
   * fails fast with IllegalStateException instead of nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's hold on the view tree, so code running
    // after unbind sees null rather than a detached view.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIbSwitch = null;
    target.mRvMessage = null;
    target.mIvVoice = null;
    target.mEtContent = null;
    target.mTvVoiceSend = null;
    target.mIvPlane = null;
    target.mLlMore = null;
    target.mIvCamera = null;
    target.mIvAlbum = null;
    target.mIvGame = null;
    target.iv_enjoy = null;
    target.mRefreshLayout = null;
    target.mClassicsFooter = null;
    target.rlLabel = null;
    target.llLabel = null;
    target.rlBottomLabel = null;
    target.llChatBottom = null;
    target.etPrivacyContent = null;
    target.tvPrivacyVoiceSend = null;
    target.ivPrivacyEnjoy = null;
    target.ivPrivacyPlane = null;
    target.llPrivacyLabel = null;
    target.rlPrivacyBottomLabel = null;
    target.llPrivacyChatBottom = null;
    target.rv_server = null;

    // Listeners are detached through the private references because the matching activity fields
    // were nulled just above; each view reference is then dropped as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ibSwitchView.setOnClickListener(null);
    ibSwitchView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivPlaneView.setOnClickListener(null);
    ivPlaneView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivAlbumView.setOnClickListener(null);
    ivAlbumView = null;
    ivGameView.setOnClickListener(null);
    ivGameView = null;
    ivEnjoyView.setOnClickListener(null);
    ivEnjoyView = null;
    ivPrivacyEnjoyView.setOnClickListener(null);
    ivPrivacyEnjoyView = null;
    ivPrivacyPlaneView.setOnClickListener(null);
    ivPrivacyPlaneView = null;
  }
}
