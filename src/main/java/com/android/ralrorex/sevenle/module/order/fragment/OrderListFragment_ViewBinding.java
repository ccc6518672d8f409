/*
 * Connects OrderListFragment's RecyclerView and refresh layout fields to views in its layout and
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

public class OrderListFragment_ViewBinding implements Unbinder {
    private OrderListFragment target;

    /**
     * Both IDs must exist in source; a missing one makes findRequiredViewAsType fail with the
     * quoted field name.
     */
    @UiThread
    public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
        this.target = target;

        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvItem'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first so a second unbind throws; nulling mRefreshLayout is what the
        // null check in refreshOrder allows for.
        OrderListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvItem = null;
        target.mRefreshLayout = null;
    }
}
