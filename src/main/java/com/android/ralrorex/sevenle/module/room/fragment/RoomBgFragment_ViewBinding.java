/*
 * Fills the @BindView fields of a RoomBgFragment from an inflated view and later clears them. The
 * constructor looks up each id in source and assigns the cast view. unbind sets the target
 * reference and every bound field back to null.
 */
package com.android.ralrorex.sevenle.module.room.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomBgFragment_ViewBinding implements Unbinder {
    private RoomBgFragment target;

    @UiThread
    public RoomBgFragment_ViewBinding(RoomBgFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type, so the fragment never starts with a null bound view.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
        target.ll_upload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'll_upload'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomBgFragment target = this.target;
        // Unbinding twice throws. Clearing the target first leaves the binder holding no reference
        // to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.page_refreshLayout = null;
        target.ivEmptyIcon = null;
        target.tvEmptyText = null;
        target.empty = null;
        target.ll_upload = null;
    }
}
