/*
 * Attaches the five view fields of a DynamicPublicAdapter row holder to views in its item layout,
 * and detaches them on request. The constructor finds each view by id under the source view and
 * stores it in the holder. unbind clears the same five fields, so the holder no longer references
 * the row's views. Each binding can be unbound only once.
 */
package com.android.ralrorex.sevenle.module.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class DynamicPublicAdapter$DynamicPublicViewHolder_ViewBinding implements Unbinder {
    private DynamicPublicAdapter.DynamicPublicViewHolder target;

    @UiThread
    public DynamicPublicAdapter$DynamicPublicViewHolder_ViewBinding(DynamicPublicAdapter.DynamicPublicViewHolder target, View source) {
        this.target = target;

        // If the layout lacks the id, or the view has a different type, the lookup throws an error
        // naming the quoted field. The holder is therefore fully bound only when all five views
        // exist.
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
        target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
        target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicPublicAdapter.DynamicPublicViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardView = null;
        target.mIvPicVideoIcon = null;
        target.mIvButtonIcon = null;
        target.mIvDelete = null;
        target.mLlVideo = null;
    }
}
