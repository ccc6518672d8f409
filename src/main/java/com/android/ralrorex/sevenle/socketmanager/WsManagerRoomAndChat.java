/*
 * Uses the same singleton reconnect and heartbeat scheme as WsManagerGameSocket, but for the room
 * and chat endpoint and a WebSocketRoomAndChatClient. init only creates and connects the first
 * client. Later connections go through reconnect, which retries at a fixed 3000 ms after a 100 ms
 * first attempt and shows a toast on the fifth attempt. mReconnectTask runs the client's blocking
 * reconnect on a new thread so the main-thread Handler is not held during the handshake.
 * keepHeader starts a 10-second header loop that reposts itself unconditionally.
 */
package com.android.ralrorex.sevenle.socketmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class WsManagerRoomAndChat {
    private final String TAG = getClass().getSimpleName();
    private static WsManagerRoomAndChat mInstance;
    private static final String DEF_URL ="wss://game.example/visit";
    public WebSocketRoomAndChatClient ws;
    private WsRoomAndChatStatus mStatus;
    /**
     * Set on the heartbeat's first run; afterwards keepHeader posts nothing.
     */
    boolean isRun =false;
    /**
     * Only used in the reconnect log line.
     */
    private String url;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int reconnectCount = 0;
    private long minInterval = 3000;//重连最小时间
    private long maxInterval = 60000;//重连最大时间

    long lastReconnect=0;

    private WsManagerRoomAndChat() {
    }

    public static WsManagerRoomAndChat getInstance() {
        if (mInstance == null) {
            synchronized (WsManagerRoomAndChat.class) {
                if (mInstance == null) {
                    mInstance = new WsManagerRoomAndChat();
                }
            }
        }
        return mInstance;
    }

    /**
     * Unlike the game manager, a call with an existing client does nothing.
     */
    public void init() {
        if (ws == null) {
            try {
                url = TextUtils.isEmpty("")? DEF_URL :"";
                Map<String,String> headerMap=new HashMap<>();
                headerMap.put("Xs_User_Id", SharedPreferenceUtils.getInstance(BaseApplication.getInstance()).getString("user_id"));
                ws = new WebSocketRoomAndChatClient(BaseApplication.getInstance(),URI.create(DEF_URL),headerMap);
                // Blocks the calling thread until the handshake completes or fails.
                ws.connectBlocking();
                WsManagerRoomAndChat.getInstance().setStatus( WsRoomAndChatStatus.CONNECTING);
                Logger.d(TAG + "第一次连接");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setStatus(WsRoomAndChatStatus status) {
        mStatus = status;
    }

    private WsRoomAndChatStatus getStatus() {
        return mStatus;
    }

    public void disconnect() {
        if (ws != null) {
            ws.close();
        }
    }

    public void reconnect() {
        // When offline, the counter is reset and no further try is scheduled.
        if (!isNetConnect()) {
            reconnectCount = 0;
            Logger.d(TAG + "重连失败网络不可用");
            return;
        }
        // While there is no user yet, this polls every second without counting an attempt.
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
            ws = new WebSocketRoomAndChatClient(BaseApplication.getInstance(),URI.create(DEF_URL),headerMap );
        }
        // CONNECTING blocks further scheduling until the client sets another status.
        if (!ws.isOpen() && getStatus() != WsRoomAndChatStatus.CONNECTING&&UserCache.userId!=0) {
            reconnectCount ++;
            WsManagerRoomAndChat.getInstance().setStatus( WsRoomAndChatStatus.CONNECTING);
            Logger.e(TAG + "准备开始第"+reconnectCount+"次重连,重连间隔" + 3000 + " -- url:"+url);

            // The first attempt comes after 100 ms and every later one after a fixed 3000 ms;
            // minInterval and maxInterval are not used here.
            if (reconnectCount==1){
                mHandler.postDelayed(mReconnectTask,100);
            }else {
                mHandler.postDelayed(mReconnectTask, 3000);
            }
            // The toast fires only when the counter is exactly 5, so once per failure streak until
            // the counter is reset.
            if (reconnectCount==5){
                ToastUtil.show(TAG + "消息连接失败,请检查服务");
            }
        }
    }

    /**
     * Resets the counter and drops a queued attempt.
     */
    public void cancelReconnect() {
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }

    private boolean isNetConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected() && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }

    private Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            try {
                if(System.currentTimeMillis()-lastReconnect>4500 && UserCache.userId!=0){
                    Logger.e(TAG + "reconnectBlocking==>");
                    // The current client is captured so the worker thread keeps using it even if
                    // the field changes. reconnectBlocking waits for the handshake, which is why
                    // it runs off the main thread.
                    final WebSocketRoomAndChatClient client = ws;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                client.reconnectBlocking();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public void keepHeader(){
        if (!isRun) {
            mHandler.postDelayed(mRunnable, 1000);
        }
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // isRun is set before the open check, so the loop continues every 10 s whether or not
            // a header is sent.
            isRun = true;
            if (UserCache.userId!=0&&ws != null && ws.isOpen()) {
                ws.initConnectSocket();
            }
            mHandler.postDelayed(mRunnable, 10000);
        }
    };
}
