/*
 * Binds CrashHistoryActivity's title, back button and list from the layout into its fields, and
 * clears them again on unbind. No listeners are attached.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;

public class CrashHistoryActivity_ViewBinding implements Unbinder {
  private CrashHistoryActivity target;

  /**
   * Looks the views up under the window's decor view, so the content view must already be set.
   */
  public CrashHistoryActivity_ViewBinding(CrashHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrashHistoryActivity_ViewBinding(CrashHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CrashHistoryActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rv = null;
  }
}
