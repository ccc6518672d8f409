package com.android.ralrorex.sevenle.service;

import android.content.Intent;

import com.android.ralrorex.sevenle.R;

/**
 * 房主离开关闭房间: the floating notice that the owner closed the room while it ran minimized,
 * started by MainPresenter with the "command" extra "show".
 */
public class MasterOutService extends KickedOutService {

    @Override
    protected CharSequence getTip(Intent intent) {
        // The intent's extras are ignored; every start shows this same string.
        return getString(R.string.room_master_out);
    }
}
