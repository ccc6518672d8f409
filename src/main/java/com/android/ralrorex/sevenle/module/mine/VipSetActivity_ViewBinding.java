/*
 * Connects VipSetActivity's annotated fields to the views in its layout. The constructor looks up
 * each id in the given root view, the window's decor view by default, and stores the typed view on
 * the activity. ButterKnife's findRequiredViewAsType throws if a view is absent or of another
 * type. No click listeners are attached here; the activity registers its own in initData. unbind
 * clears every field and can run only once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class VipSetActivity_ViewBinding implements Unbinder {
  private VipSetActivity target;

  @UiThread
  public VipSetActivity_ViewBinding(VipSetActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipSetActivity_ViewBinding(VipSetActivity target, View source) {
    this.target = target;

    // Each lookup fails fast with the quoted field name if the layout lacks the id, rather than
    // leaving a null field.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvLocationLabel = Utils.findRequiredViewAsType(source, R.id.tv_location_label, "field 'tvLocationLabel'", TextView.class);
    target.ivRoom = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'ivRoom'", ImageView.class);
    target.tvFriendLabel = Utils.findRequiredViewAsType(source, R.id.tv_friend_label, "field 'tvFriendLabel'", TextView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.tvFriendLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_friend_label1, "field 'tvFriendLabel1'", TextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.tvFriendLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_friend_label2, "field 'tvFriendLabel2'", TextView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    target.iv_chat_public = Utils.findRequiredViewAsType(source, R.id.iv_chat_public, "field 'iv_chat_public'", ImageView.class);
    target.rl_public = Utils.findRequiredViewAsType(source, R.id.rl_public, "field 'rl_public'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSetActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means a later call fails at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.tvLocationLabel = null;
    target.ivRoom = null;
    target.tvFriendLabel = null;
    target.ivRank = null;
    target.tvFriendLabel1 = null;
    target.ivFollow = null;
    target.tvFriendLabel2 = null;
    target.ivChat = null;
    target.iv_chat_public = null;
    target.rl_public = null;
  }
}
