/*
 * Attaches the five view fields of a SquareAdapter.NearbyAdapter holder to views in its row, and
 * detaches them on request. The constructor finds each view by id under the source view: icon,
 * name, sex icon, distance text and add-friend text. unbind nulls those same fields, so the holder
 * no longer references the row's views. Each binding can be unbound once.
 */
package com.android.ralrorex.sevenle.module.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class SquareAdapter$NearbyAdapter$NearbyViewHolder_ViewBinding implements Unbinder {
    private SquareAdapter.NearbyAdapter.NearbyViewHolder target;

    @UiThread
    public SquareAdapter$NearbyAdapter$NearbyViewHolder_ViewBinding(SquareAdapter.NearbyAdapter.NearbyViewHolder target, View source) {
        this.target = target;

        // The lookup throws an error naming the quoted field if the layout lacks the id or the
        // view has the wrong type. Binding succeeds only when all five views exist.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'mTvAddFriend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareAdapter.NearbyAdapter.NearbyViewHolder target = this.target;
        // target is nulled before the fields, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvName = null;
        target.mIvSex = null;
        target.mTvDistance = null;
        target.mTvAddFriend = null;
    }
}
