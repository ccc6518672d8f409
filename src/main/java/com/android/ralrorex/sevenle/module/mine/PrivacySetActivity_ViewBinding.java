/*
 * Connects PrivacySetActivity's annotated fields to the views in its layout and sends clicks on
 * the back button, both switches and both rows to its onClick. Each view is looked up by id from a
 * root view, and the lookup fails if the view is missing or has the wrong type. The five clickable
 * views are kept so unbind can detach their listeners before it clears the activity's fields.
 * unbind may run only once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class PrivacySetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target means the bindings are already
   * cleared.
   */
  private PrivacySetActivity target;

  private View ivBackView;

  private View ivLocationView;

  private View ivFriendView;

  private View rlBlackView;

  private View rlShieldView;

  @UiThread
  public PrivacySetActivity_ViewBinding(PrivacySetActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySetActivity_ViewBinding(final PrivacySetActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run,
    // before the activity's own isNotFastClick check sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClick'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    ivLocationView = view;
    // All five clickable views call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_friend, "field 'mIvFriend' and method 'onClick'");
    target.mIvFriend = Utils.castView(view, R.id.iv_friend, "field 'mIvFriend'", ImageView.class);
    ivFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_black, "field 'mRlBlack' and method 'onClick'");
    target.mRlBlack = Utils.castView(view, R.id.rl_black, "field 'mRlBlack'", RelativeLayout.class);
    rlBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shield, "field 'mRlShield' and method 'onClick'");
    target.mRlShield = Utils.castView(view, R.id.rl_shield, "field 'mRlShield'", RelativeLayout.class);
    rlShieldView = view;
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
    PrivacySetActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvLocation = null;
    target.mIvFriend = null;
    target.mRlBlack = null;
    target.mRlShield = null;

    // Detaching the listeners means the views no longer reach the activity through these anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    ivFriendView.setOnClickListener(null);
    ivFriendView = null;
    rlBlackView.setOnClickListener(null);
    rlBlackView = null;
    rlShieldView.setOnClickListener(null);
    rlShieldView = null;
  }
}
