/*
 * Shows a drift-bottle notification as a non-focusable overlay strip pinned to the top. onCreate
 * inflates the view and registers for activity lifecycle callbacks. Each onStartCommand attaches
 * the view if needed, parses the JSON extra into BottleAnimationInfo and plays it. When an
 * animation ends, it posts ShowGlobalNextEvent on EventBus so the next notification can be
 * started; the overlay hides itself when the app moves to the background.
 */
package com.android.ralrorex.sevenle.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.BottleAnimationView;
import com.android.ralrorex.sevenle.event.ShowGlobalNextEvent;
import com.android.ralrorex.sevenle.model.bean.room.BottleAnimationInfo;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 漂流瓶全服通知
 */
public class GlobalBottleService extends Service implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "GlobalWindowService";
    /**
     * Intent extra key for the animation JSON that onStartCommand reads.
     */
    public static final String VIEW_DATA = "gift";

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    private Context mContext;
    private BottleAnimationView global_animation;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("悬浮窗服务开始--活动通知");
        // Lets onActivityStopped hide the overlay once the app is in the background; onDestroy
        // undoes it.
        getApplication().registerActivityLifecycleCallbacks(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mContext = this;
        prepareView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void prepareView() {
        // 赋值LayoutParams
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // Android O and later need TYPE_APPLICATION_OVERLAY and older versions use
        // TYPE_SYSTEM_ALERT, replacing the TYPE_TOAST assignment above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE keeps key input with the app and lets touches outside the strip reach
        // the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // Full width but only as tall as its content, pinned to the top-left corner.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_global_bottle, null);
        global_animation = floatView.findViewById(R.id.global_animation);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String animationJsonInfo = intent.getStringExtra(VIEW_DATA);
            // Attaches once, and later starts reuse the attached view. From Android M it is added
            // only with overlay permission and otherwise stays detached.
            if (floatView.getParent() == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        windowManager.addView(floatView, layoutParams);
                    }
                } else {
                    windowManager.addView(floatView, layoutParams);
                }
            }

            // Resets the position to the top-left and reapplies it only when attached, because
            // updateViewLayout needs an attached view.
            layoutParams.x = 0;
            layoutParams.y = 0;
            if (floatView.getParent() != null) {
                windowManager.updateViewLayout(floatView, layoutParams);
            }
            floatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // A start while the app is in the background keeps the view hidden, but the animation
            // below still runs.
            if (isAppOnForeground()) {
                floatView.setVisibility(View.VISIBLE);
            } else {
                floatView.setVisibility(View.GONE);
            }
            // Each start plays a new animation from the extra, and the callback is replaced on
            // every call, so only the latest one is kept.
            BottleAnimationInfo animationInfo = (BottleAnimationInfo) JsonUtil.getBean(animationJsonInfo, BottleAnimationInfo.class);
            global_animation.showAnimation(animationInfo);
            global_animation.setAnimationCallback(new BottleAnimationView.AnimationCallback() {
                @Override
                public void onAnimationEnd() {
                    // Tells ShowGlobalNextEvent subscribers that this animation is done and the
                    // next one can be shown.
                    EventBus.getDefault().post(new ShowGlobalNextEvent());
                }
            });
        }
        // The default sticky result may bring the service back with a null intent, which the check
        // above skips.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // removeView throws when the view was never attached, so the exception is caught and
        // cleanup continues.
        try {
            windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getApplication().unregisterActivityLifecycleCallbacks(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Logger.d("悬浮窗服务停止--全服通知");
    }

    //==============================  观察APP前后台状态  ==============================
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Hides the overlay when the app is no longer foreground; nothing in this class shows it
        // again until the next start command.
        if (!isAppOnForeground()) {
            floatView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * True only for a process named exactly as the package with IMPORTANCE_FOREGROUND, and false
     * when the process list is null.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
    //==============================  观察APP前后台状态  ==============================
}
