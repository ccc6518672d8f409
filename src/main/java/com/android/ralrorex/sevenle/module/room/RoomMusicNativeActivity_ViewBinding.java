/*
 * Binds the local-music room screen's views to the activity's fields and later clears them. Each
 * constructor looks up seven required views by id under a root view and assigns them to the
 * target. The one-argument form uses the activity window's decor view as that root. unbind nulls
 * the same seven fields and the stored target, so a second call throws.
 */
package com.android.ralrorex.sevenle.module.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * DESC:本地音乐
 */

public class RoomMusicNativeActivity_ViewBinding implements Unbinder {
    private RoomMusicNativeActivity target;

    @UiThread
    public RoomMusicNativeActivity_ViewBinding(RoomMusicNativeActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomMusicNativeActivity_ViewBinding(RoomMusicNativeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is absent or its view is not of the given class;
        // the quoted field description goes into that error.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source,R.id.empty,"field 'empty'",RelativeLayout.class);
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source,R.id.page_refreshLayout,"field 'mRefreshLayout'",SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomMusicNativeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target first means any later unbind call hits the check above and
        // throws instead of clearing twice.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRvItem = null;
        target.empty = null;
        target.tvEmptyText = null;
        target.ivEmptyIcon = null;
        target.mRefreshLayout = null;
    }
}
