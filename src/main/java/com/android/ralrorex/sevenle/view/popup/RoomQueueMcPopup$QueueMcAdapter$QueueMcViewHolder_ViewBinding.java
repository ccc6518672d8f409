/*
 * Attaches the eight views of one mic-queue row to the fields of a row view holder, and detaches
 * them again. The constructor finds each view by resource id inside the given row view and stores
 * it with the field's type. unbind() nulls the same eight fields and drops the holder reference,
 * so the binding can be cleared only once.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.LevelView;

public class RoomQueueMcPopup$QueueMcAdapter$QueueMcViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. unbind() sets it to null, which is how a second unbind() is
     * detected.
     */
    private RoomQueueMcPopup.QueueMcAdapter.QueueMcViewHolder target;

    @UiThread
    public RoomQueueMcPopup$QueueMcAdapter$QueueMcViewHolder_ViewBinding(RoomQueueMcPopup.QueueMcAdapter.QueueMcViewHolder target, View source) {
        this.target = target;

        // Every lookup is required. If an id is missing from source, or the view found is of
        // another class, the ButterKnife helper throws, and the quoted field name appears in its
        // message.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.tv_up_mc = Utils.findRequiredViewAsType(source, R.id.tv_up_mc, "field 'tv_up_mc'", TextView.class);
        target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
        target.mLevelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mLevelView'", LevelView.class);
        target.mIvMove = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'mIvMove'", ImageView.class);
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomQueueMcPopup.QueueMcAdapter.QueueMcViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the holder no longer refers to the row's
        // views.
        target.mIvIcon = null;
        target.mTvName = null;
        target.tv_up_mc = null;
        target.mIvSex = null;
        target.mLevelView = null;
        target.mIvMove = null;
        target.mIvDelete = null;
        target.mLl = null;
    }
}
