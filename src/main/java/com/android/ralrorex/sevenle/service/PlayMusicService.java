/*
 * Floating music-cover service. onCreate makes one square ImageView overlay on the right edge,
 * vertically centered. A start whose "command" is "show" loads musicIconUrl into it as a circle
 * and adds it once. Any other non-null start, including one with no command, removes it, and
 * onDestroy removes it too. A hide does not stop the service, so a later show reuses the same
 * view.
 */
package com.android.ralrorex.sevenle.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;

/**
 * 音乐悬浮球: the cover of the room's playing music, floating over the screens. The "command"
 * extra "show" (with "musicIconUrl") shows it, "hide" takes it away; stopping the service (on
 * leaving the room) takes it away too.
 */
public class PlayMusicService extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private ImageView floatView;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // Both sides come from PXUtil.dip2px(48), so the view is square.
        layoutParams.width = PXUtil.dip2px(48);
        layoutParams.height = PXUtil.dip2px(48);
        floatView = new ImageView(getApplicationContext());
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("show".equals(intent.getStringExtra("command"))) {
                // The image loads before the add check, so a show while the cover is visible swaps
                // the picture in place.
                ImageLoad.loadImageCircle(this, intent.getStringExtra("musicIconUrl"), floatView);
                if (floatView.getParent() == null) {
                    windowManager.addView(floatView, layoutParams);
                }
            } else {
                removeFloatView();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void removeFloatView() {
        try {
            // The parent check lets a hide arrive when nothing is shown without calling
            // removeView; the catch still logs any error removeView throws.
            if (floatView.getParent() != null) {
                windowManager.removeView(floatView);
            }
        } catch (Exception e) {
            Logger.e("====>" + e);
        }
    }

    @Override
    public void onDestroy() {
        removeFloatView();
        super.onDestroy();
    }
}
