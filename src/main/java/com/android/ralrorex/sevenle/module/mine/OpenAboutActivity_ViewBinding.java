/*
 * Binds OpenAboutActivity's title text view to its field, with no click handling. unbind clears
 * the field once.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * It holds only the target, since no listeners need detaching later.
 */
public class OpenAboutActivity_ViewBinding implements Unbinder {
  private OpenAboutActivity target;

  @UiThread
  public OpenAboutActivity_ViewBinding(OpenAboutActivity target) {
    // The decor view root means the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenAboutActivity_ViewBinding(OpenAboutActivity target, View source) {
    this.target = target;

    // The title view is required, so a layout without tv_title fails here rather than later on
    // use.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAboutActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
