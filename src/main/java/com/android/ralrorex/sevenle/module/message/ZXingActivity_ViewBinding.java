/*
 * Binds the three views that ZXingActivity declares with BindView by id, and clears them again on
 * unbind. Utils.findRequiredViewAsType fails the binding when a view is missing from the layout or
 * has the wrong type.
 */
package com.android.ralrorex.sevenle.module.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class ZXingActivity_ViewBinding implements Unbinder {
  private ZXingActivity target;

  @UiThread
  public ZXingActivity_ViewBinding(ZXingActivity target) {
    // Looks the views up in the window's decor view, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZXingActivity_ViewBinding(ZXingActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mIvAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'mIvAlbum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZXingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding its views after unbind.
    target.mIvBack = null;
    target.mFlContainer = null;
    target.mIvAlbum = null;
  }
}
