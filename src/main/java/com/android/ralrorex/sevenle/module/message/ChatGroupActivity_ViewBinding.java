/*
 * Fills the group chat activity's view fields from its inflated window and routes clicks from
 * seven views into the activity's one onClick method. Each clickable view is found, type-checked
 * and stored into the activity. It is also kept in a private field here, so unbind can detach its
 * listener after the activity fields are nulled. Every lookup is required: a missing id or a wrong
 * type throws during construction. unbind may run only once.
 */
package com.android.ralrorex.sevenle.module.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ChatGroupActivity_ViewBinding implements Unbinder {
  private ChatGroupActivity target;

  /**
   * Private copies of the clickable views; ivEnjoyView is the only reference to its view because
   * the activity has no field for it.
   */
  private View ivBackView;
  private View ibSwitchView;
  private View ivVoiceView;
  private View ivPlaneView;
  private View ivCameraView;
  private View ivAlbumView;
  private View ivEnjoyView;

  @UiThread
  public ChatGroupActivity_ViewBinding(ChatGroupActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupActivity_ViewBinding(final ChatGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debounced listeners drop rapid repeat clicks; each one calls target.onClick with the clicked
    // view, so that method dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The game image is bound as a field without a click listener, so its clicks are not routed to
    // onClick by this class.
    target.iv_game = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'iv_game'", ImageView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.vv_bottom_game = Utils.findRequiredView(source, R.id.vv_bottom_game, "field 'vv_bottom_game'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mClassicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mClassicsFooter'", ClassicsFooter.class);
    // iv_enjoy gets a listener but no activity field, which is why the description string mentions
    // only the method.
    view = Utils.findRequiredView(source, R.id.iv_enjoy, "method 'onClick'");
    ivEnjoyView = view;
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
    // Clearing the target first makes a repeated unbind throw before anything else is touched.
    ChatGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.iv_game = null;
    target.vv_bottom_game = null;
    target.mRefreshLayout = null;
    target.mClassicsFooter = null;

    // Listener removal relies on the private references, since the activity fields were just
    // nulled and iv_enjoy never had an activity field.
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
    ivEnjoyView.setOnClickListener(null);
    ivEnjoyView = null;
  }
}
