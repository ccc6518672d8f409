/*
 * Connects a game to the voice-room engine over one custom broadcast whose int "action" extra
 * picks the command: join or leave the game's voice channel, set mic or remote audio, play or stop
 * music and effects, set volume, send a heartbeat, open a user profile or post a call refusal. The
 * static members share the single engine from NewRoomManager. Case 1 registers EventHandler and
 * stores roomId, and quitGame undoes both and leaves that room. A runnable on the main-thread
 * Handler calls quitGame once heartbeats stop arriving.
 */
package com.android.ralrorex.sevenle.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.CallRefuse;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseAgoraToken;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.tool.room.AGEventHandler;
import com.android.ralrorex.sevenle.utils.CacheClearUtils;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;

import org.greenrobot.eventbus.EventBus;

public class MyGameReceiver extends BroadcastReceiver {

    public static String action = "android.intent.action.MyGAMEBROCAST";
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Never assigned here, so the watchdog quits with its default of 0.
     */
    private static int gameCode;

    /**
     * Time of the last heartbeat (case 8) in epoch milliseconds; 0 means none is pending.
     */
    public static long time;
    /**
     * Scaled volume from the last join or case 9: a bundle value of 5 gives 50.
     */
    int volume = -1;

    public static boolean notChange;

    public static String roomId;

    /**
     * Checks every 5 seconds and quits once more than 5500 ms have passed since the last
     * heartbeat. With one heartbeat at t=0, the checks at 0 and 5000 ms repost, and the check at
     * 10000 ms quits. Each new heartbeat resets time and delays the quit.
     */
    public static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isRun = true;
            if(time > 0 && (System.currentTimeMillis() - time) > 5500){
                    mHandler.removeCallbacks(mRunnable);
                    isRun = false;

                    // Clearing time stops a later run from seeing the old heartbeat as stale
                    // again.
                    time = 0;

                    quitGame("", gameCode);
            }else{
                mHandler.postDelayed(this, 5 * 1000);
            }
        }
    };

    /**
     * Set while the watchdog is scheduled, so startTimerTask does not post a second copy.
     */
    public static boolean isRun;

    public static AGEventHandler EventHandler = new AGEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Logger.e("游戏内gameonJoinChannelSuccess==>" + channel);
            // Once the join succeeds the user becomes a broadcaster. The mic is then set to
            // recording volume 0 and remote audio is left unmuted.
            NewRoomManager.getInstance().rtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);

            Logger.e("游戏内setClientRole==>" + "Constants.CLIENT_ROLE_BROADCASTER");
            micMute(false);
            speakerMute(true);
        }

        @Override
        public void onUserOffline(int uid, int reason) {

        }

        @Override
        public void onUserJoined(int uid, int elapsed) {

        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {

        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {

        }
    };


    @Override
    public void onReceive(Context context, Intent intent) {
        if (action.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                int value = bundle.getInt("action");
                Logger.d("MyGameReceiver===>");
                switch (value) {
                    case 1:
                        String userInfo = bundle.getString("userInfo");
                        // The "userInfo" extra is JSON holding the channel token.
                        HttpResponseAgoraToken bean = (HttpResponseAgoraToken) HttpUtil.parseData(userInfo, HttpResponseAgoraToken.class);
                        // The handler must be registered before joinChannel so the join callback
                        // reaches it.
                        NewRoomManager.getInstance().worker().eventHandler().addEventHandler(EventHandler);

                        roomId = bundle.getString("roomId");

                        volume = (bundle.getInt("volume") * 10);

                        NewRoomManager.getInstance().joinChannel(bean.getDataBean().token, bundle.getString("roomId"), UserCache.userId);


                        Logger.e("游戏内game开始加入频道");

                        break;
                    case 2:
                        quitGame(bundle.getString("type"), bundle.getInt("gameCode"));
                        break;
                    case 3:
                        micMute(bundle.getBoolean("isOn"));
                        break;
                    case 4:
                        speakerMute(bundle.getBoolean("isOn"));
                        break;
                    case 5:
                        playMusic(bundle.getString("playUrl"),bundle.getInt("count"));
                        break;
                    case 6:
                        playEffect(bundle.getString("playUrl"));
                        break;
                    case 7:
                        // Type 1 stops all effects and 0 stops the music. The default -1 and any
                        // other value do nothing.
                        int type = bundle.getInt("type", -1);
                        if (type == 1) {
                            NewRoomManager.getInstance().rtcEngine().getAudioEffectManager().stopAllEffects();
                        } else if (type == 0) {
                            NewRoomManager.getInstance().rtcEngine().stopAudioMixing();
                        }
                        break;

                    case 8:
                        // Each heartbeat refreshes time, and the watchdog starts only if it is not
                        // already running.
                        time = System.currentTimeMillis();
                        intent.getIntExtra("gameCode", -1);
                        startTimerTask();

                        break;
                    case 9:
                        volume = (bundle.getInt("volume") * 10);
                        // The same value sets both music and effect volume, with -1 mapped to 20.
                        NewRoomManager.getInstance().rtcEngine().adjustAudioMixingPlayoutVolume(volume == -1 ? 20 : volume);
                        NewRoomManager.getInstance().rtcEngine().getAudioEffectManager().setEffectsVolume(volume == -1 ? 20 : volume);
                        break;

                    case 10:
                        // The profile opens with the user id as a String, and NEW_TASK is needed
                        // because the context is a receiver's.
                        notChange=true;
                        int id = bundle.getInt("userId");
                        Intent intent1 = new Intent(context, UserInfoActivity.class);
                        intent1.putExtra("USER_ID", String.valueOf(id));
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        break;
                    case 11:
                        EventBus.getDefault().post(new CallRefuse());
                        break;
                }
            }
        }
    }

    /*
     * 开启定时器
     */
    public static void startTimerTask() {
        // Posting with no delay runs the first check at once on the main looper.
        if (!isRun) {
            mHandler.postDelayed(mRunnable, 0);
        }
    }

    public static void quitGame(String type, int code) {
        Logger.e("游戏内quitGame==>" + type + "," + code);
        isRun = false;

        // The pending watchdog is removed first so it cannot call quitGame a second time.
        mHandler.removeCallbacks(mRunnable);

        NewRoomManager.getInstance().worker().eventHandler().removeEventHandler(EventHandler);
        // true restores recording volume to 100 and keeps remote audio unmuted after leaving.
        micMute(true);
        speakerMute(true);
        NewRoomManager.getInstance().leaveChannel(roomId);
        roomId = "";
        // The game cache is cleared only for type "1". The watchdog passes an empty type, so it
        // never clears it.
        if (type != null && type.equals("1")) {

            try {
                CacheClearUtils.cleanAllCacheGame(BaseApplication.getInstance());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void micMute(boolean off) {
        try {
            // true sets recording volume 100 and false sets 0. The result code is only logged.
            int adjustVolumeRet = NewRoomManager.getInstance().rtcEngine().adjustRecordingSignalVolume(off ? 100 : 0);
            Logger.e("游戏内gamemicMute==>" + adjustVolumeRet + "adjustRecordingSignalVolume()" + !off);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void speakerMute(boolean off) {
        // The flag is inverted: true unmutes all remote streams and false mutes them.
        NewRoomManager.getInstance().rtcEngine().muteAllRemoteAudioStreams(!off);
        Logger.d("游戏内gamemuteAllRemoteAudioStreams==>" + !off);
    }


    public void playMusic(String url, int loopCount){
        // loopCount is passed straight through, and the playout volume is then fixed at 20
        // whatever the volume field holds.
        NewRoomManager.getInstance().rtcEngine().startAudioMixing(url, true, false, loopCount);
        Logger.d("playMusic==>volume" + volume);
        NewRoomManager.getInstance().rtcEngine().adjustAudioMixingPlayoutVolume(20);

    }

    public void playEffect(String url){
        // Sound id -1 with loop count 0, pitch 1, pan 0.0, gain 100 and publish false. The effects
        // volume is then fixed at 20.
        NewRoomManager.getInstance().rtcEngine().getAudioEffectManager().playEffect(-1, url,
                0, 1, 0.0, 100, false);

        Logger.d("playEffect==>volume" + volume);
        NewRoomManager.getInstance().rtcEngine().getAudioEffectManager().setEffectsVolume(20.0);
    }

}
