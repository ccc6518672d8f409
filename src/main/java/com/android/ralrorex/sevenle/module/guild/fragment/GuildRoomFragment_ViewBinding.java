/*
 * Binds GuildRoomFragment's annotated fields from an inflated layout. The constructor looks up
 * each required view by id, casts it, and assigns it to the target. It also wires the et_search
 * and rl_search_label views to the fragment's onViewClicked through debouncing click listeners.
 * unbind reverses all of this, clearing the fields and the listeners, and can only succeed once.
 */
package com.android.ralrorex.sevenle.module.guild.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuildRoomFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private GuildRoomFragment target;

  /**
   * Kept so unbind can detach the click listener without looking the view up again.
   */
  private View etSearchView;
  private View rlSearchLabelView;

  @UiThread
  public GuildRoomFragment_ViewBinding(final GuildRoomFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the message names the field and the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_label, "field 'rlSearchLabel' and method 'onViewClicked'");
    target.rlSearchLabel = Utils.castView(view, R.id.rl_search_label, "field 'rlSearchLabel'", RelativeLayout.class);
    rlSearchLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Combines the lookup and the cast for views that have no click binding.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuildRoomFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlSearchLabel = null;
    target.rv = null;
    target.page_refreshLayout = null;

    // Removing the listener drops the views' reference back to the fragment.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    rlSearchLabelView.setOnClickListener(null);
    rlSearchLabelView = null;
  }
}
