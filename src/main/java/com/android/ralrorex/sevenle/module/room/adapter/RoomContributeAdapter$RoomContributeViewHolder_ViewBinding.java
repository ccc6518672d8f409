/*
 * Binds the six views of a contribution row (rank, avatar, name, gender icon, level and
 * contribution number) into the holder's fields by id, and sets them to null again on unbind.
 * Construction must come first. A second unbind throws, because the target has already been
 * cleared.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class RoomContributeAdapter$RoomContributeViewHolder_ViewBinding implements Unbinder {
    private RoomContributeAdapter.RoomContributeViewHolder target;

    @UiThread
    public RoomContributeAdapter$RoomContributeViewHolder_ViewBinding(RoomContributeAdapter.RoomContributeViewHolder target,
            View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the inflated layout has no view with
        // that id.
        target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        target.mTvContributeNumber = Utils.findRequiredViewAsType(source, R.id.tv_contribute_number, "field 'mTvContributeNumber'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RoomContributeAdapter.RoomContributeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting the target to null first makes unbind one-shot. The guard above rejects any
        // repeat call.
        this.target = null;

        target.mTvRank = null;
        target.mIvIcon = null;
        target.mTvName = null;
        target.mIvSex = null;
        target.mTvLevel = null;
        target.mTvContributeNumber = null;
    }
}
