/*
 * Connects CouponListFragment's three view fields to the views in its inflated layout and clears
 * them again on unbind.
 */
package com.android.ralrorex.sevenle.module.order.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponListFragment_ViewBinding implements Unbinder {
    private CouponListFragment target;

    /**
     * findRequiredViewAsType looks up each ID in source and casts it, failing with the quoted
     * field name when a view is missing.
     */
    @UiThread
    public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.btn_no_use = Utils.findRequiredViewAsType(source, R.id.btn_no_use, "field 'btn_no_use'", TextView.class);
        target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running twice; nulled
        // fields let later callbacks see that the views are gone.
        CouponListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.btn_no_use = null;
        target.page_refreshLayout = null;
    }
}
