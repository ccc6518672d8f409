/*
 * Binds tvTitle and rv from the RoomBgListActivity view tree by id, throwing if either is missing,
 * and clears both in unbind. Because unbind nulls target first, a second unbind throws
 * IllegalStateException.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RoomBgListActivity_ViewBinding implements Unbinder {
    private RoomBgListActivity target;

    public RoomBgListActivity_ViewBinding(RoomBgListActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public RoomBgListActivity_ViewBinding(RoomBgListActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RoomBgListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.rv = null;
    }
}
