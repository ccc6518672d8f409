/*
 * Binds the four view fields of a VoiceRoomListViewHolder from its item view by resource ID, and
 * clears them on unbind so the holder no longer references those views.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class VoiceRoomListAdapter$VoiceRoomListViewHolder_ViewBinding implements Unbinder {
    private VoiceRoomListAdapter.VoiceRoomListViewHolder target;

    public VoiceRoomListAdapter$VoiceRoomListViewHolder_ViewBinding(VoiceRoomListAdapter.VoiceRoomListViewHolder target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws if the ID is absent or the view is another
        // type; the quoted field name is only used in that error message.
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", TextView.class);
        target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    }

    @Override
    public void unbind() {
        VoiceRoomListAdapter.VoiceRoomListViewHolder target = this.target;
        // The target is nulled after the first unbind, so a second call fails here instead of
        // silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCover = null;
        target.tv_theme = null;
        target.mTvRoomName = null;
        target.mCardView = null;
    }
}
