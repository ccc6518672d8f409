/*
 * Keeps a single game WebSocketSocialGameClient for the app and decides when it connects again.
 * init connects it the first time, blocking the caller, or restarts an existing client. reconnect,
 * called from the client's abnormal close, queues mReconnectTask on the main-thread Handler with a
 * growing delay. A status flag guards it, and the client moves that flag between CONNECTING,
 * CONNECT_SUCCESS and CONNECT_FAIL. keepHeader, triggered by the client, starts a loop that
 * resends the header every 10 seconds while the socket is open.
 */
package com.android.ralrorex.sevenle.socketmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.module.tools.util.Logger;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class WsManagerGameSocket {
    private final String TAG = getClass().getSimpleName();
    private static WsManagerGameSocket mInstance;
    private static final String DEF_URL ="wss://game.example/online";
    public WebSocketSocialGameClient ws;
    /**
     * Set to 1 by the heartbeat when it sends a header.
     */
    public static int socketState = 0;
    /**
     * Becomes true after the first heartbeat send; from then on keepHeader posts nothing new while
     * the loop keeps rescheduling itself.
     */
    public boolean isRun;
    private WsSocketGameStatus mStatus;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int reconnectCount = 0;
    /**
     * Base and cap of the retry delay, in milliseconds.
     */
    private long minInterval = 3000;//重连最小时间
    private long maxInterval = 60000;//重连最大时间
    long lastReconnect=0;

    private WsManagerGameSocket() {
    }

    public static WsManagerGameSocket getInstance() {
        if (mInstance == null) {
            synchronized (WsManagerGameSocket.class) {
                if (mInstance == null) {
                    mInstance = new WsManagerGameSocket();
                }
            }
        }
        return mInstance;
    }

    /**
     * connectBlocking waits for the handshake, so onOpen (host check, header, login) runs before
     * it returns. A later call restarts the existing client instead of creating one.
     */
    public void init() {
        if (ws == null) {
            try {
                Map<String, String> headerMap = new HashMap<>();
                // The stored user id is sent as a handshake header.
                headerMap.put("Xs_User_Id", SharedPreferenceUtils.getInstance(BaseApplication.getInstance()).getString("user_id"));
                ws = new WebSocketSocialGameClient(BaseApplication.getInstance(),URI.create(DEF_URL), headerMap);
                ws.connectBlocking();
                WsManagerGameSocket.getInstance().setStatus(WsSocketGameStatus.CONNECTING);
                Logger.d(TAG + "第一次连接");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ws.reconnect();
        }
    }

    public void setStatus(WsSocketGameStatus status) {
        mStatus = status;
    }

    private WsSocketGameStatus getStatus() {
        return mStatus;
    }

    public void disconnect() {
        if (ws != null) {
            ws.close();
        }
    }

    public void reconnect() {
        // With no network the counter is reset and nothing here schedules another try.
        if (!isNetConnect()) {
            reconnectCount = 0;
            Logger.d(TAG + "重连失败网络不可用");
            return;
        }
        // While no user is logged in, this checks again every second without counting an attempt.
        if (UserCache.userId==0){
            reconnectCount = 0;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reconnect();
                }
            }, 1000);
            return;
        }
        if (ws == null) {
            Map<String,String> headerMap=new HashMap<>();
            headerMap.put("Xs_User_Id", SharedPreferenceUtils.getInstance(BaseApplication.getInstance()).getString("user_id"));
            ws = new WebSocketSocialGameClient(BaseApplication.getInstance(),URI.create(DEF_URL),headerMap);
        }
        // The CONNECTING status stops repeated calls from queueing more tasks until the client
        // reports success or failure.
        if (!ws.isOpen() && getStatus() != WsSocketGameStatus.CONNECTING&&UserCache.userId!=0) {
            long sec =minInterval;
            reconnectCount ++;
            WsManagerGameSocket.getInstance().setStatus( WsSocketGameStatus.CONNECTING);
            // The delay is 100 ms for attempt 1 and 3000 ms for attempts 2 and 3, then 3000 ×
            // (count − 2) capped at 60000. For example, count 4 waits 6000, count 5 waits 9000,
            // and count 23 would be 63000, cut to 60000.
            if (reconnectCount > 3) {
                sec = minInterval * (reconnectCount - 2);
                if (sec > maxInterval) {
                    sec = maxInterval;
                }
            }
            Logger.d(TAG + "准备开始第"+reconnectCount+"次重连,重连间隔" + sec + " -- url:"+DEF_URL);

            if (reconnectCount==1){
                mHandler.postDelayed(mReconnectTask,100);
            }else {
                mHandler.postDelayed(mReconnectTask, sec);
            }
        }
    }

    /**
     * Called when login succeeds, so the next failure streak starts again at the 100 ms first
     * attempt.
     */
    public void cancelReconnect() {
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }

    private boolean isNetConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            @SuppressLint("MissingPermission") NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // Online means an active network in the CONNECTED state; no connectivity service
                // or no active network counts as offline.
                return mNetworkInfo.isConnected() && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }

    private Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The attempt is skipped within 4.5 s of lastReconnect or while the user id is 0.
                // The client's non-blocking reconnect runs here on the main thread.
                if(System.currentTimeMillis()-lastReconnect>4500 && UserCache.userId!=0){
                    ws.reconnect();
                    Logger.d( "gameReconnectBlocking==>");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The first call posts the heartbeat after 1 s; the flag is set only once a header has
     * actually been sent.
     */
    public void keepHeader(){
        if (!isRun) {
            mHandler.postDelayed(mRunnable, 1000);
        }
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // If the socket is not open on the first run, isRun stays false and the loop stops
            // until keepHeader is called again. Once running, it reposts every 10 s and skips
            // sending while closed.
            if (UserCache.userId!=0&&ws != null && ws.isOpen()) {
                ws.initConnectSocket();
                socketState = 1;
                isRun = true;
            }
            if(isRun) {
                mHandler.postDelayed(mRunnable, 10000);
            }
        }
    };
}
