/*
 * Floating notice service. onCreate builds one centered overlay from dialog_room_out whose confirm
 * button stops the service. Each start writes getTip's text into the notice and adds the view if
 * it is not yet shown, and onDestroy removes it. getTip is the hook for subclasses:
 * MasterOutService returns a fixed string instead of the extra.
 */
package com.android.ralrorex.sevenle.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.module.tools.util.Logger;

/**
 * 被踢出房间: a floating notice over any screen, started by MainPresenter after the room is quit.
 * The "info" extra is the server's tip; ok closes the notice and the service.
 */
public class KickedOutService extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Android 8.0 and later need TYPE_APPLICATION_OVERLAY for this window, and earlier
        // versions use TYPE_SYSTEM_ALERT.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Unlike the banners, no FLAG_NOT_FOCUSABLE is set, so the notice window can take focus
        // while shown.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_room_out, null);
        // stopSelf leads to onDestroy, which removes the view, so the button needs no removeView
        // of its own.
        floatView.findViewById(R.id.tv_confirm).setOnClickListener(v -> stopSelf());
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Shows (or refreshes) the notice with the text of this start. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            ((TextView) floatView.findViewById(R.id.tv_content)).setText(getTip(intent));
            // The text is set before this check, so a second start while the notice is up replaces
            // the text in place.
            if (floatView.getParent() == null) {
                windowManager.addView(floatView, layoutParams);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /** The notice's text: the tip the server sent. */
    protected CharSequence getTip(Intent intent) {
        // getStringExtra returns null when "info" is absent, and the TextView then shows empty
        // text.
        return intent.getStringExtra("info");
    }

    @Override
    public void onDestroy() {
        try {
            // Logged rather than thrown when the view was never added, so the service can still be
            // destroyed.
            windowManager.removeView(floatView);
        } catch (Exception e) {
            Logger.e("====>" + e);
        }
        super.onDestroy();
    }
}
