/*
 * Binds the four views of a charm-clean row into the holder's fields by id when constructed, and
 * sets them back to null on unbind. The constructor must run first, and unbind works only once,
 * because a second call finds no target and throws.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RoomCharmCleanAdapter$RoomContributeViewHolder_ViewBinding implements Unbinder {
    private RoomCharmCleanAdapter.RoomContributeViewHolder target;

    @UiThread
    public RoomCharmCleanAdapter$RoomContributeViewHolder_ViewBinding(RoomCharmCleanAdapter.RoomContributeViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the row layout lacks the id.
        target.rv_1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv_1'", RelativeLayout.class);
        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.iv_1_bg = Utils.findRequiredViewAsType(source, R.id.iv_1_bg, "field 'iv_1_bg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RoomCharmCleanAdapter.RoomContributeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call hits the guard above.
        this.target = null;

        target.rv_1 = null;
        target.iv_1 = null;
        target.tv_id = null;
        target.iv_1_bg = null;
    }
}
