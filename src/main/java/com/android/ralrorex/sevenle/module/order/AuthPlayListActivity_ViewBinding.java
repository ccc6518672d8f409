/*
 * Binds the title label and the single RecyclerView of AuthPlayListActivity. This binding sets up
 * no click listeners. unbind clears both fields and throws if it is called twice.
 */
package com.android.ralrorex.sevenle.module.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * Binds the title and the skill list of the skills one may apply for.
 */
public class AuthPlayListActivity_ViewBinding implements Unbinder {
  private AuthPlayListActivity target;

  @UiThread
  public AuthPlayListActivity_ViewBinding(AuthPlayListActivity target) {
    // Looks the ids up anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthPlayListActivity_ViewBinding(AuthPlayListActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout without tv_title or rv makes construction throw
    // IllegalStateException.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthPlayListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second unbind throw.
    this.target = null;

    target.tvTitle = null;
    // After unbind the activity must not use tvTitle or rv.
    target.rv = null;
  }
}
