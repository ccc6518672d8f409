/*
 * Runs a foreground service whose notification, titled with a room name, reopens RoomActivity for
 * that room. Intent actions drive it: the start action with a roomId of at least 1 posts the
 * notification, and the stop action removes it and stops the service. comeBack records which of
 * the two ran last. The runnable, together with the static stopRun flag, sends one WhiteReceiver
 * broadcast, runs again a second later, and then stops the foreground service if the last action
 * was start.
 */
package com.android.ralrorex.sevenle.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.receive.WhiteReceiver;
import com.module.tools.util.Logger;

public class WhiteService extends Service {
    private static final String TAG_FOREGROUND_SERVICE = "WHITE_SERVICE";

    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
    private static final String TAG = WhiteService.class.getSimpleName();
    /**
     * Replaced with a random value on every start; see startForegroundService.
     */
    private int FOREGROUND_ID = 1000;

    public WhiteService() {
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "WhiteService->onCreate");
        super.onCreate();
    }

    /**
     * Static, so mHandler and stopRun are shared by every instance of this service.
     */
    static Handler mHandler = new Handler();
    public static boolean stopRun = false;
    /**
     * 0 after a start action and 1 after a stop action; the runnable reads it to decide whether to
     * stop.
     */
    int comeBack;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "WhiteService->onStartCommand");
        if (intent != null) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_START_FOREGROUND_SERVICE: {
                    String name = intent.getStringExtra("roomName");
                    int id = intent.getIntExtra("roomId", -1);
                    // A missing roomId falls back to -1, so the start is ignored and comeBack
                    // keeps its previous value.
                    if (id >= 1) {
                        startForegroundService(name, id);
                        comeBack = 0;
                    }
                    break;
                }
                case ACTION_STOP_FOREGROUND_SERVICE: {
                    stopForegroundService();
                    comeBack = 1;
                    break;
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Logger.d(TAG + " runnable==>stopRun = " + stopRun);
                // On the first run stopRun is false, so it broadcasts, sets the flag and runs
                // again after 1000 ms; that second run takes this branch.
                if (stopRun) {
                    mHandler.removeCallbacks(runnable);
                    if (comeBack == 0)
                        stopForegroundService();
                } else {
                    Intent intent = new Intent(WhiteReceiver.action);
                    sendBroadcast(intent);
                    stopRun = true;
                    mHandler.postDelayed(this, 1000);
                }
            } catch (Exception e) {
                stopForegroundService();
                Logger.d("startForeground===>runnable" + e.getMessage());
                e.printStackTrace();
            }
        }
    };

    // 开启前台服务（通知栏）
    public void startForegroundService(String name, int id) {
        try {
            // 随机一个1-100之间的整数
            FOREGROUND_ID = (int) (Math.random() * 100) + 1;
            String notificationChannelId = "default";
            String notificationChannelName = "默认通知";
            //获得 Notification 服务
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //创建 channelId, 否则  notification 将无法正常显示
                NotificationChannel channel = new NotificationChannel(notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationChannelId);
            //设置系统消息栏显示的小图标
            builder.setSmallIcon(R.drawable.ic_launcher);
            //设置系统消息栏显示的应用名称
            builder.setContentTitle(name);
            //设置系统消息栏显示的内容
            builder.setContentText("点击回到房间");
            //设置系统消息栏显示的通知和 Header 提示消息
            builder.setContentInfo(getResources().getString(R.string.app_name));
            //设置系统消息栏显示的通知时间
            builder.setWhen(System.currentTimeMillis());

            //PendingIntent点击打开的activity
            Intent notificationIntent = new Intent(this, RoomActivity.class);
            notificationIntent.putExtra("roomId", id);
            notificationIntent.putExtra("back", true);
            // The fixed request code 1 with FLAG_UPDATE_CURRENT makes each start replace the
            // extras, so the notification opens the most recently started room.
            PendingIntent turnIntent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
            builder.setContentIntent(turnIntent);
            Notification notification;
            notification = builder.build();
            //设置通知为点击后自动取消
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            Log.i(TAG, "WhiteService->startForeground");
            startForeground(FOREGROUND_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
            stopForegroundService();
        }


    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "WhiteService->onBind");
        // Binding always fails, so this service can only be started, never bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    //关闭前台服务
    private void stopForegroundService() {
        Log.i(TAG, "WhiteService->stopForegroundService");
        try {
            // 停止前台服务--参数：表示是否移除之前的通知
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "WhiteService->onDestroy");
        super.onDestroy();
    }
}
