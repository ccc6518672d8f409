/*
 * Keeps a full-width overlay bar on screen while a voice call goes on outside the call screen, and
 * a tap on the bar reopens CallActivity with the call's user, room and action. onCreate registers
 * for bus events and activity lifecycle callbacks and inflates the bar. onStartCommand reads the
 * call extras and attaches the bar below the status bar. Lifecycle callbacks show or hide the bar
 * based on CallActivity.phoneRoomId and whether the app is in the foreground. Bus events end the
 * call, stop the service, or join a new room by fetching a token and then joining the channel.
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
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.CallEnd;
import com.android.ralrorex.sevenle.event.CallFinishCallActivity;
import com.android.ralrorex.sevenle.event.CallJoin;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseAgoraToken;
import com.android.ralrorex.sevenle.module.order.CallActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.List;

import io.agora.rtc.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//语音电话
public class CallAudioService extends Service implements View.OnClickListener, Application.ActivityLifecycleCallbacks {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Inflated once in onCreate and attached at most once, so every handler toggles its visibility
     * instead of adding it again.
     */
    private View floatView;
    private LinearLayout ll_audio;

    /**
     * Call parameters from the start intent, each -1 when the extra is missing; a tap passes them
     * back to CallActivity.
     */
    int userId;
    /**
     * Static, so the value 3 written on a join is visible to any code that reads
     * CallAudioService.action.
     */
    public static int action;
    long phoneRoomId;

    /**
     * Static flag that onActivityStarted sets while a call room is active; every path that ends or
     * fails the call clears it.
     */
    public static boolean showCallFloat;
    /**
     * Created with the service on its main thread, so posts from the network callbacks run back on
     * that thread.
     */
    Handler mHandler  = new Handler();
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("悬浮窗服务启动--语音电话");
        // Paired with unregister in onDestroy, so the subscriber methods below get events only
        // while the service lives.
        EventBus.getDefault().register(this);
        // Callbacks from every activity in the application let the bar follow whichever screen is
        // showing.
        getApplication().registerActivityLifecycleCallbacks(this);
        windowManager =  (WindowManager)getSystemService(WINDOW_SERVICE);
        prepareView();

    }

    @SuppressLint("ClickableViewAccessibility")
    private void prepareView() {
        setFloatRoomViewParam();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setFloatRoomViewParam() {
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.call_audio_window, null);
        ll_audio = floatView.findViewById(R.id.ll_audio);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        //兼容 android 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, windows drawn over other apps must use the overlay type, so the
            // TYPE_TOAST set above is always replaced.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input still goes to the window underneath the bar.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner of the screen.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ll_audio.setOnClickListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all setup: the fields keep their old values and no view is attached.
        if(intent != null) {
            userId = intent.getIntExtra("userId", -1);

            action = intent.getIntExtra("action", -1);
            phoneRoomId = intent.getLongExtra("phoneRoomId", -1);

            floatView.setVisibility(View.VISIBLE);
            // The parent check stops a repeated start command from adding the same view a second
            // time.
            if (floatView.getParent() == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Without overlay permission on API 23 and later, the view stays detached and
                    // the bar never shows, yet the service keeps running.
                    if (Settings.canDrawOverlays(this)) {
                        windowManager.addView(floatView, layoutParams);
                    }
                } else {
                    windowManager.addView(floatView, layoutParams);
                }
            }

            layoutParams.x = 0;
            // Puts the bar just under the status bar, lowered by a further PXUtil.dip2px(45.0f).
            layoutParams.y = ScreenUtils.getStatusHeight(this) + PXUtil.dip2px(45.0f);
            // Moves the view only when it is attached, because on a detached view the update
            // cannot take effect.
            if (floatView.getParent() != null) {
                windowManager.updateViewLayout(floatView, layoutParams);
            }

            floatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // removeView fails when the view was never attached, for example when permission was
        // denied; catching it lets the unregistering below still run.
        try {
            windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().unregister(this);
        getApplication().unregisterActivityLifecycleCallbacks(this);
        super.onDestroy();
        Logger.d("悬浮窗服务停止--语音电话");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallEnd(CallEnd callEnd) {
        floatView.setVisibility(View.GONE);
        showCallFloat = false;
        CallActivity.leavelChannel();
        CallActivity.phoneRoomId = 0;
        stopSelf();//关闭service
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallFinishCallActivity(CallFinishCallActivity event) {
        floatView.setVisibility(View.GONE);
        showCallFloat = false;
        CallActivity.phoneRoomId = 0;
        stopSelf();//关闭service
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attemptJoin(CallJoin callJoin) {
        // A missing event, or a room id of zero or less, is ignored.
        if (callJoin != null && callJoin.phoneRoomId > 0){
            // The shared room id is stored before the token request, so activity starts show the
            // bar for the new room right away.
            CallActivity.phoneRoomId = callJoin.phoneRoomId;
            CallActivity.stopPlayRecorder();

            // Set here and again after the join; a tap on the bar passes this value on to
            // CallActivity.
            action = 3;
            phoneRoomId = callJoin.phoneRoomId;
            createToken(phoneRoomId);
        }
    }

    @Override
    public void onClick(View v) {
        // ll_audio is the only view that registers this listener.
        if(v.getId() == R.id.ll_audio){
            floatView.setVisibility(View.GONE);
            Intent intent = new Intent(this, CallActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("phoneRoomId", phoneRoomId);
            intent.putExtra("action", action);
            // NEW_TASK is needed because a Service context has no activity task to start into.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // The service stops once the call screen is launched, and onDestroy then detaches the
            // bar.
            stopSelf();
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    //需要根据当前打开的 Activity 来定
    @Override
    public void onActivityStarted(Activity activity) {
        // Runs on every activity start: the bar is visible only while CallActivity.phoneRoomId is
        // positive.
        if(CallActivity.phoneRoomId > 0){
            showCallFloat = true;
            floatView.setVisibility(View.VISIBLE);
        } else {
            showCallFloat = false;
            floatView.setVisibility(View.GONE);
        }

        // The call screen never shows the bar, whatever the room check above decided.
        if (activity instanceof CallActivity){
            floatView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When an activity stops and the process no longer reports foreground importance, the bar
        // is hidden so it does not float over other apps. The next activity start decides its
        // visibility again.
        if (!isAppOnForeground()) {
            floatView.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the running processes for one named after this package with foreground importance. A
     * null process list counts as background.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    // Requests a token for the call channel, then joins it as broadcaster
    public void createToken(long channelId) {
        JsonObject jsonObject = new JsonObject();
        // Both ids go into the request body as strings.
        jsonObject.addProperty("channelId", channelId + "");
        jsonObject.addProperty("userId", String.valueOf(UserCache.userId));

        HttpUtil.doPost("https://voice.example/voiceApi/room/token/createToken", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // The parse, channel join and timer start are posted onto mHandler's thread
                // instead of running inside the callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseAgoraToken bean = (HttpResponseAgoraToken) HttpUtil.parseData(result, HttpResponseAgoraToken.class);
                        // The phoneRoomId field serves as the channel name; attemptJoin set it to
                        // the same value as channelId.
                        NewRoomManager.getInstance().joinChannel(bean.getDataBean().token, phoneRoomId + "", UserCache.userId);
                        NewRoomManager.getInstance().setLive(true);

                        CallActivity.startTimerTask();

                        // The switch to broadcaster role, speakerphone off and microphone unmuted
                        // run 500 ms after the join call, not in the same step.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                action = 3;
                                NewRoomManager.getInstance().rtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                                CallActivity.setEnableSpeakerphone(false);
                                CallActivity.micMute(false);
                            }
                        }, 500);
                    }
                });

            }

            @Override
            public void onFailure(String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the server message, then tears down as CallEnd does: hides the
                        // bar, leaves the channel, clears the room id and flag, and stops the
                        // service.
                        ToastUtil.show(msg);
                        floatView.setVisibility(View.GONE);
                        CallActivity.leavelChannel();
                        CallActivity.phoneRoomId = 0;
                        showCallFloat = false;
                        stopSelf();
                    }
                });

            }
        });
    }


}
