/*
 * Connects RoomBgListActivity to its layout. The constructor looks up the title text, the tab
 * layout and a divider view by id and stores them in the activity's fields, failing if any is
 * missing or of the wrong type. unbind later nulls those fields, and a second call throws.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.flyco.tablayout.CommonTabLayout;

public class RoomBgListActivity_ViewBinding implements Unbinder {
  private RoomBgListActivity target;

  @UiThread
  public RoomBgListActivity_ViewBinding(RoomBgListActivity target) {
    // With no explicit root, lookups start from the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomBgListActivity_ViewBinding(RoomBgListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.vvLine = Utils.findRequiredView(source, R.id.vv_line, "field 'vvLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tab = null;
    target.vvLine = null;
  }
}
