/*
 * Floating banner service for VIP notices. onCreate builds one full-width overlay view anchored at
 * the top left, and each start decodes the JSON string in the VIEW_DATA extra into a VipGlobal and
 * plays it on that view. When the animation ends, its callback posts ShowGlobalNextEvent on the
 * default EventBus so a listener can start the next banner. The view is added to the window once
 * and reused by later starts, and onDestroy removes it.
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

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.GlobalVipAnimationView;
import com.android.ralrorex.sevenle.event.ShowGlobalNextEvent;
import com.android.ralrorex.sevenle.model.bean.room.VipGlobal;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 全服VIP通知: the banner of a user's new VIP level, over any screen, queued by MainPresenter.
 * Each start plays the banner of the JSON in the VIEW_DATA extra; its end posts
 * ShowGlobalNextEvent, which moves the queue on (or stops this service when it is empty).
 */
public class GlobalVipService extends Service {
    /**
     * The key is "gift", the same string GlobalWindowService uses; each service reads its own
     * intents under it.
     */
    public static final String VIEW_DATA = "gift";

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    private GlobalVipAnimationView global_animation;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From Android 8.0 (API 26) overlay windows must use TYPE_APPLICATION_OVERLAY, and older
        // versions take TYPE_SYSTEM_ALERT; either way addView throws without the
        // draw-over-other-apps permission.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_global_vip, null);
        global_animation = floatView.findViewById(R.id.global_animation);
        global_animation.setAnimationCallback(() -> EventBus.getDefault().post(new ShowGlobalNextEvent()));
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A view that already has a parent cannot be added again, so a start while the banner
            // is up only replays the animation.
            if (floatView.getParent() == null) {
                windowManager.addView(floatView, layoutParams);
            }
            global_animation.showAnimation((VipGlobal) JsonUtil.getBean(intent.getStringExtra(VIEW_DATA), VipGlobal.class));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        try {
            // removeView throws if the view was never added, as when no start arrived; the catch
            // logs that and lets destruction finish.
            windowManager.removeView(floatView);
        } catch (Exception e) {
            Logger.e("====>" + e);
        }
        super.onDestroy();
    }
}
