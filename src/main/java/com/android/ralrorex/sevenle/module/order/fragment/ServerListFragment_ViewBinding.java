/*
 * Connects ServerListFragment's RecyclerView and refresh layout fields to views in its layout and
 * clears them on unbind.
 */
package com.android.ralrorex.sevenle.module.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServerListFragment_ViewBinding implements Unbinder {
    private ServerListFragment target;

    /**
     * Each lookup requires the ID in source with the given type; otherwise findRequiredViewAsType
     * fails naming the field.
     */
    @UiThread
    public ServerListFragment_ViewBinding(ServerListFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target is cleared first; nulling page_refreshLayout is
        // what refreshServer's null check allows for.
        ServerListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.page_refreshLayout = null;
    }
}
