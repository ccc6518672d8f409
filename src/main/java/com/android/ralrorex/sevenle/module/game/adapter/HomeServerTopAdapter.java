package com.android.ralrorex.sevenle.module.game.adapter;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.module.order.adapter.ServerListAdapter;

import java.util.List;

/**
 * The recent servers on top of the Game tab: server rows with their voice clip, as in the server list.
 */
public class HomeServerTopAdapter extends ServerListAdapter {

    /**
     * Adds nothing to ServerListAdapter. Rows bind exactly as in the server list, using the layout
     * passed here.
     */
    public HomeServerTopAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }
}
