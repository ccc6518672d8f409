package com.android.ralrorex.sevenle.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.view.popup.FollowTouchView;
import com.module.tools.util.Logger;

/**
 * Shows the floating room window while the user is in a room but off the room screen. The
 * "command" extra says "show" or "hide"; stopping the service removes the window.
 */
public class RoomFloatService extends Service {

    private FollowTouchView mFloatView;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can be handed a null intent; it then counts as no command.
        String command = intent == null ? null : intent.getStringExtra("command");
        Logger.d("悬浮窗服务--" + command);
        if ("show".equals(command)) {
            // Made once and kept, so repeated "show" commands reuse one window.
            if (mFloatView == null) {
                mFloatView = new FollowTouchView(this);
            }
            mFloatView.show();
        } else if ("hide".equals(command)) {
            if (mFloatView != null) {
                mFloatView.gone();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (mFloatView != null) {
            mFloatView.remove();
            // Cleared so nothing can reach the removed window.
            mFloatView = null;
        }
        super.onDestroy();
    }
}
