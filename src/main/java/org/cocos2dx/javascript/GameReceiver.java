/*
 * Listens for GAMEBROCAST intents and dispatches on their integer action extra: 1 records a
 * heartbeat, 2 stores network status into ESCocosBridge, 3 exits the game and 4 shows a call
 * confirmation dialog. Heartbeats feed a main-thread watchdog that exits the game once they stop
 * arriving.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.module.tools.util.Logger;

public class GameReceiver extends BroadcastReceiver {
    public static String action = "android.intent.action.GAMEBROCAST";
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Time of the last action-1 broadcast; 0 means there is no heartbeat to compare against.
     */
    public static long time = 0;
    public static boolean isRun;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(action.equals(intent.getAction())){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                int type = bundle.getInt("action");
                Logger.d("GameReceiver===>" + type);
                switch (type) {
                    case 1://游戏开始启动循环广播
                        time = System.currentTimeMillis();
                        startTimerTask();
                        break;
                    case 2://网络状态
                        int status = intent.getIntExtra("status", 0);
                        ESCocosBridge.status = status;
                        break;
                    case 3://退出游戏
                        ESCocosBridge.exitGame("");
                        break;
                    case 4://来电
                        AppActivity.app.showCallComfireDialog();
                        break;
                }
            }
        }
    }

    // 超过 5.5 秒未再收到开始广播则退出游戏，否则每 5 秒检查一次
    public static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isRun = true;

            // Example: heartbeat at 0 ms, check at 5000 sees a 5000 ms gap and reposts, check at
            // 10000 sees 10000 > 5500 and exits unless another heartbeat reset time in between.
            if (time > 0 && (System.currentTimeMillis() - time) > 5500) {
                mHandler.removeCallbacks(mRunnable);
                isRun = false;
                time = 0;
                ESCocosBridge.exitGame("");
            } else {
                mHandler.postDelayed(this, 5000);
            }
        }
    };

    public static void startTimerTask() {
        // isRun keeps a second copy of the runnable from being posted while one is already
        // scheduled.
        if (!isRun) {
            mHandler.postDelayed(mRunnable, 0);
        }
    }
}
