/*
 * Keeps one process-wide record of the voice room the local user is in, and drives the AliRtc
 * audio engine to match it. init builds the engine (audio only, interactive-live profile, starting
 * in the listener role with auto-subscribe on and auto-publish off), a worker thread and a
 * nine-seat list. Seat data from the server enters through setMicIndex. checkUserInMic then
 * compares it with the local user and switches the engine role and publishing to fit. Taking or
 * leaving a seat only sends a request through MicStatusListener.sendMicToServer; the seat list
 * changes when the server's data comes back. Quitting stops services and players, leaves the
 * channel and resets the shared state after a 500 ms delay.
 */
package com.android.ralrorex.sevenle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.model.bean.room.PkData;
import com.android.ralrorex.sevenle.model.bean.room.SerMicIndexInfo;
import com.android.ralrorex.sevenle.module.room.MicIndexInfo;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomChatBean;
import com.android.ralrorex.sevenle.service.PlayMusicService;
import com.android.ralrorex.sevenle.service.RoomFloatService;
import com.android.ralrorex.sevenle.tool.api.MicStatusListener;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.tool.room.MyEngineEventHandler;
import com.android.ralrorex.sevenle.tool.room.WorkerThread;
import com.android.ralrorex.sevenle.tools.PlayMusicManager;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ensureRtcEngineReadyLock registers this class as the engine's audio volume observer, so
 * onAudioVolume receives speaker levels for the room.
 */
public class NewRoomManager implements AliRtcEngine.AliRtcAudioVolumeObserver {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static NewRoomManager sRoomManager;

    /**
     * Application context stored by init. It is null before init, which is why stopFloatService
     * and stopPlayMusicService check it.
     */
    private Context mContext;
    /**
     * Set once during init through getRtcEngine. Most methods use it without a null check, so they
     * require init to have run first.
     */
    public AliRtcEngine mRtcEngine;
    private boolean isInRoom = false;
    /**
     * Guards init against repeated setup. Only the delayed task in onDestroy clears it.
     */
    private boolean isInit = false;
    private boolean isLive = false;
    private String roomId = "";
    /**
     * The user's own mute choice. superMute holds the server-side ban read from the seat (isBanMic
     * == 1), and setMicMute checks both before restoring capture volume.
     */
    private boolean isMicMute = false;
    private boolean isSpeakerMute = false;
    private boolean superMute = false;
    private RoomInfoBean mRoomInfo;

    public WorkerThread mWorkerThread;
    public MicStatusListener mMicStatusListener;
    public List<String> mRoomMasterAndManagerList = new ArrayList<>();
    /**
     * Nine seats, indexes 0 to 8, built by initMicStatus. isMaster and cancelOrstartSubscribe
     * treat seat 0 as the room owner. The capacity argument only reserves space: the list is empty
     * until init fills it.
     */
    public List<MicStatus> micStatusList = new ArrayList<>(9);
    private List<SocketRoomChatBean> chatHistoryList = new ArrayList<>();
    /**
     * Seat index of the local user, or -1 when not seated. setMicIndex and checkUserInMic
     * recompute it from micStatusList, and leaveMic clears it.
     */
    private int currentIndex = -1;

    public PkData PKData;

    public int roomType = 0; //1 为电台房间, 其余为普通房间

    public boolean isInRoom() {
        return isInRoom;
    }

    public void setInRoom(boolean inRoom) {
        isInRoom = inRoom;
    }

    public RoomInfoBean getCurrentRoomInfo() {
        return mRoomInfo;
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        mRoomInfo = roomInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }


    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both passed the outer check from creating two instances.
     */
    public static NewRoomManager getInstance() {
        if(sRoomManager == null) {
            synchronized (NewRoomManager.class) {
                if (sRoomManager == null) {
                    sRoomManager = new NewRoomManager();
                }
            }
        }

        return sRoomManager;
    }

    /**
     * Does nothing, because engine setup needs a Context and waits for init(Context).
     */
    private NewRoomManager() {

    }

    /**
     * @Description: init (初始化房间管理者)
     * @Param: [context]
     */
    public void init(Context context) {
        // Later calls only log, which matters because initMicStatus appends seats: running it
        // twice would leave 18 entries. The engine is assigned to WorkerThread's static field
        // before the worker thread is created.
        if(!isInit) {
            // Holds the application context, not the caller's, so the long-lived singleton keeps
            // no Activity reference.
            this.mContext = context.getApplicationContext();
            WorkerThread.mRtcEngine = getRtcEngine(mContext);
            initWorkerThread();
            initMicStatus();
            isInit = true;
            Logger.d("房间管理者初始化完成");
        } else {
            Logger.d("房间管理者已初始化");
       }
    }

    /**
     * @Description: initMicStatus(初始化麦位数据)
     * @Param: []
     */
    private void initMicStatus() {
        // Each seat's seatId is its index as text, "0" to "8". userId stays null until server data
        // arrives, and isMicEmpty and leaveMic treat null as an empty seat.
        for (int i = 0; i < 9; i++) {
            MicStatus micStatus = new MicStatus();
            micStatus.seatId = String.valueOf(i);
            micStatusList.add(micStatus);
        }
    }

    private void resetMicStatus() {
        Logger.d("清除麦序");
        // The clear is required because initMicStatus appends; without it each reset would add
        // nine more seats.
        micStatusList.clear();
        initMicStatus();
    }

    /**
     * @Description: onDestroy
     * @Param: []
     */
    public void onDestroy() {
        // Does nothing unless init ran. leaveMic runs before leaveChannel and before the delayed
        // reset, because it needs roomId and currentIndex still set.
        if (isInit) {
            stopFloatService();
            stopPlayMusicService();
            stopAudioAccompany();
            cleanChatHistory();

            PlayMusicManager.getInstance().stopPlay();
            if(BaseApplication.getInstance().mPlayerManager != null && BaseApplication.getInstance().mPlayerManager.isPlaying()) {
                BaseApplication.getInstance().mPlayerManager.stop();
            }
            if (isOnMic()) {
                leaveMic(currentIndex);
            }
            leaveChannel();
            // This Handler uses the calling thread's looper. micStatusList is cleared but not
            // rebuilt; because isInit also becomes false, a later init rebuilds the nine seats.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isInit = false;
                    isLive = false;
                    isInRoom = false;
                    micStatusList.clear();
                    roomId = "";
                    currentIndex = - 1;
                }
            },500);
        }
    }

    /**
     * The local user id is passed, as a string, as the second argument. The outcome arrives in
     * onJoinChannelResult, which calls checkUserInMic on success.
     */
    public void joinChannel(AliRtcAuthInfo aliRtcAuthInfo) {
        Logger.d("开始加入频道"+aliRtcAuthInfo.getConferenceId());
        mRtcEngine.joinChannel(aliRtcAuthInfo, "" + UserCache.userId);
    }

    public void leaveChannel() {
        Logger.d("频道==>leaveChannel");
        mRtcEngine.leaveChannel();
    }

    /**
     * @Description: micMute (麦克风静音)
     * @Param: [mute]
     */
    public void micMute(boolean mute) {
        // Muting sets capture volume to 0 and unmuting here sets 200, while the unmuted path in
        // setMicMute sets 100.
        isMicMute = mute;
        if (isMicMute) {
            mRtcEngine.setRecordingVolume(0);
        } else {
            mRtcEngine.setRecordingVolume(200);
        }
    }

    /**
     * @Description: isIncall(是否在频道)
     * @Param: []
     */
    public boolean isIncall() {
        return mRtcEngine.isInCall();
    }
    /**
     *@Description: startAudioAccompany(开始伴音)
     *@Param: 本地音频路径
     */
    public void startAudioAccompany(String path, boolean play, boolean publish, int startMicrosec) {
        // The SDK returns 0 on success. A non-zero result is only logged and the caller is not
        // told; pause, resume and stop below follow the same pattern. The flags and start offset
        // go to the engine unchanged.
        int i = mRtcEngine.startAudioAccompany(path, play, publish, startMicrosec);
        if (i != 0) {
            Logger.d("播放失败");
        }
    }

    /**
     * @Description: pauseAudioAccompany(暂停本地伴音和远端伴音)
     */
    public void pauseAudioAccompany() {
        int i = mRtcEngine.pauseAudioAccompany();
        if (i != 0) {
            Logger.d("暂停失败");
        }
    }

    /**
     * @Description: resumeAudioAccompany(恢复本地伴音和远端伴音)
     * @Param: []
     */
    public void resumeAudioAccompany() {
        int i = mRtcEngine.resumeAudioAccompany();
        if (i != 0) {
            Logger.d("恢复失败");
        }
    }

    /**
     * @Description: stopAudioAccompany(停止本地伴音和远端伴音)
     * @Param: []
     */
    public void stopAudioAccompany() {
        // onDestroy and quitAudio also call this when nothing may be playing; a failure there is
        // only logged.
        int i = mRtcEngine.stopAudioAccompany();
        if (i != 0) {
            Logger.d("停止失败");
        }
    }

    public boolean isSuperMute() {
        return superMute;
    }

    public void setSuperMute(boolean superMute) {
        this.superMute = superMute;
    }

    public boolean isMicMute() {
        return isMicMute;
    }

    public boolean isSpeakerMute() {
        return isSpeakerMute;
    }

    /**
     * @Description: speakerMute(扬声器静音)
     * @Param: [mute]
     */
    public void speakerMute(boolean mute) {
        isSpeakerMute = mute;
        // Playout volume is 0 when muted and 100 otherwise. The flag is kept so isSpeakerMute can
        // report it.
        mRtcEngine.setPlayoutVolume(isSpeakerMute ? 0 : 100);
    }

    /**
     *@Description: setMicIndex(更新麦位数据)
     *@Param: [micIndexInfo]
     */
    public void setMicIndex(MicIndexInfo micIndexInfo) {
        // A null or empty update leaves all seats as they were.
        if(micIndexInfo == null) {
            return;
        }
        if(micIndexInfo.statusList.isEmpty()) {
            return;
        }
        // Copies fields into the existing MicStatus objects instead of replacing them, so any
        // reference to a seat sees the new values. Entries beyond the local list size are ignored:
        // an update with 10 entries changes only seats 0 to 8.
        for (int i = 0; i < micIndexInfo.statusList.size(); i++) {
            MicStatus statusList = micIndexInfo.statusList.get(i);
            if(micStatusList != null && i < micStatusList.size()) {
                MicStatus micStatus = micStatusList.get(i);
                micStatus.userId = statusList.userId;
                micStatus.isBanMic = statusList.isBanMic;
                micStatus.isLock = statusList.isLock;
                micStatus.seatId = statusList.seatId;

                // currentIndex changes here only when a match is found. If the local user has left
                // every seat, the old value stays until checkUserInMic resets it to -1. Example:
                // local user 1234 found at entry 3 gives currentIndex 3.
                if(micStatus != null && !TextUtils.isEmpty(micStatus.userId) && micStatus.userId.equals(String.valueOf(UserCache.userId))) {
                    currentIndex = i;
                }
            }
        }
    }

    /**
     * @Description: startFloatService(显示悬浮窗)
     * @Param: []
     */
    public void startFloatService() {
        Intent startIntent = new Intent(mContext, RoomFloatService.class);
        mContext.startService(startIntent);
        MainActivity.showHovering = true;
    }

    /**
     * @Description: stopFloatService(隐藏悬浮窗)
     * @Param: []
     */
    public void stopFloatService() {
        if (mContext != null) {
            Intent startIntent = new Intent(mContext, RoomFloatService.class);
            startIntent.putExtra("command", "hide");
            mContext.stopService(startIntent);
            MainActivity.showHovering = true;
        }
    }

    /**
     * @Description: stopPlayMusicService
     * @Param: []
     */
    public void stopPlayMusicService() {
        if (mContext != null) {
            Intent startIntent = new Intent(mContext, PlayMusicService.class);
            mContext.stopService(startIntent);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * @Description: checkUserInMic(检查该人是否在麦上)
     * @Param: [userId]
     */
    public MicStatus checkUserInMic(String userId) {
        // Returns the first seat whose userId equals the argument, or null if there is no match or
        // the list is empty. Seats with an empty userId never match.
        if(micStatusList == null || micStatusList.isEmpty()) {
            return null;
        }
        for (MicStatus status : micStatusList) {
            if(status != null) {
                if(  status != null && (!TextUtils.isEmpty(status.userId) && status.userId.equals(userId))) {
                    return status;
                }
            }
        }
        return null;
    }

    /**
     * currentIndex must be a valid index into micStatusList. A banned seat silences capture and
     * reports (true, false) to the listener. An unbanned seat takes exactly one step: change the
     * role to interactive, else enable publishing, else restore volume 100 unless the user muted.
     */
    public void setMicMute(final int currentIndex) {
        final MicStatus myStatus = micStatusList.get(currentIndex);
        superMute = myStatus.isBanMic == 1;
        if(superMute) {
            Logger.d("频道setRecordResult===>" + mRtcEngine.setRecordingVolume(0));
            if (mMicStatusListener != null) {
                mMicStatusListener.updateLocalMicStatus(true,false);
            }
        } else {
            // Changing the role does not publish by itself. onUpdateRoleNotify starts publishing
            // when the role becomes interactive, so this branch depends on that callback.
            if(mRtcEngine.getCurrentClientRole() != AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive && mRtcEngine.isInCall()) { //已经在频道内 但是频道角色不是Interactive
                mRtcEngine.setClientRole(AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive);
                Logger.d("频道setClientRoleInteractive");
            } else if(!mRtcEngine.isLocalAudioPublishEnabled() && mRtcEngine.isInCall()) {
                startOrStopPubicRtcEngine(true);
                Logger.d("频道startOrStopPubicRtcEngine==>" + true);
            } else {
                // The user's own mute choice wins even when the server allows speaking.
                if (!isMicMute) {
                    Logger.d("频道setRecordResult===>" + mRtcEngine.setRecordingVolume(100));
                }
            }
            if (mMicStatusListener != null) {
                mMicStatusListener.updateLocalMicStatus(isMicMute , true);
            }
        }
    }

    /**
     * Exceptions from the two-argument form are swallowed here; that form also catches its own.
     */
    public void takeMic(int index) {
        try {
            takeMic(index, UserCache.userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nothing changes locally: this sends an isJoin 1 request, and the seat appears only when
     * server data returns through setMicIndex. Integer.parseInt throws when roomId is "" (its
     * value before setRoomId or after a reset), so the request is dropped with a stack trace.
     */
    public void takeMic(int index, final int userID) {
        try {
            SerMicIndexInfo serMicIndexInfo = new SerMicIndexInfo();
            serMicIndexInfo.isJoin = 1;
            serMicIndexInfo.roomId = Integer.parseInt(roomId);
            serMicIndexInfo.seatId = index;
            serMicIndexInfo.userId = userID;
            updateMicIndexQueue(serMicIndexInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With no listener set, the request is silently dropped.
     */
    private void updateMicIndexQueue(SerMicIndexInfo micIndexInfo) {
        if(mMicStatusListener != null) {
            mMicStatusListener.sendMicToServer(micIndexInfo);
        }
    }

    /**
     * Does nothing for index -1 or for a seat whose userId is null. currentIndex is cleared before
     * the request is built, so isOnMic turns false even if parseInt then fails. The request always
     * carries the local user id, whoever holds the seat.
     */
    public void leaveMic(int index) {
            if(index > -1 && micStatusList.get(index) != null) {
                if(micStatusList.get(index).userId == null) {
                    return;
                }
                try {
                    Logger.d("====>下麦操作");
                    currentIndex = -1;
                    SerMicIndexInfo serMicIndexInfo = new SerMicIndexInfo();
                    serMicIndexInfo.isJoin = 0;
                    serMicIndexInfo.roomId = Integer.parseInt(roomId);
                    serMicIndexInfo.seatId = index;
                    serMicIndexInfo.userId = UserCache.userId;
                    updateMicIndexQueue(serMicIndexInfo);
                } catch (Exception e) {
                    Logger.d("====>下麦操作" + e);
                    e.printStackTrace();
                }
            }
    }

    /**
     * @Description: isOnMic(是否在麦上)
     * @Param: []
     */
    public boolean isOnMic() {
        // Reflects only currentIndex, which is updated from the last seat data or by leaveMic.
        return currentIndex >= 0;
    }

    /**
     * @Description: isOnMic(是否在麦上)
     * @Param: [String]
     */
    public boolean isOnMic(String account) {
        // Compares each seat's userId with the account text; a null account never matches.
        for (MicStatus micStatus : micStatusList) {
            if(micStatus != null && micStatus.userId != null && micStatus.userId.equals(account)){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 for a null or empty account or when no seat matches; otherwise the first matching
     * index. Example: account "77" in seat 2 returns 2.
     */
    public int getIndexByAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return -1;
        }
        for (int i = 0; i < micStatusList.size(); i++) {
            MicStatus result = micStatusList.get(i);
            if(result != null && account.equals(result.userId)) {
                return i;
            }
        }
        return -1;
    }

    /**
    * @Description: isMicMuted(获取某个人的禁麦状态)
    * @Param: [currentIndex]
    */
    public boolean isMicMuted(int currentIndex) {
        // An index at or beyond the list size returns false. Only isBanMic == 1 counts as banned.
        if(micStatusList != null && micStatusList.size() > currentIndex) {
            return 1 == micStatusList.get(currentIndex).isBanMic;
        }
        return false;
    }

    /**
     * The wrapper holds the live list itself, not a copy. The call also runs checkUserInMic, so
     * reading the seats can change the engine role and publishing and notify the listener.
     */
    public MicIndexInfo getMicIndexInfo() {
        MicIndexInfo micIndexInfo = new MicIndexInfo();
        micIndexInfo.statusList = micStatusList;
        checkUserInMic();
        return micIndexInfo;
    }

    /**
     * Matches the engine to the seat data. When not seated, it sets currentIndex to -1, stops
     * publishing if still interactive and in a call, and refreshes the tools. When seated, it
     * refreshes the tools, then setMicMute applies the ban or mute.
     */
    public void checkUserInMic() {
        if(micStatusList == null || micStatusList.isEmpty()) {
            return;
        }
        boolean temp = false;
        for (int i = 0; i < micStatusList.size(); i++) {
            MicStatus result = micStatusList.get(i);
          if(result != null && String.valueOf(UserCache.userId).equals(result.userId)) {
                currentIndex = i;
                temp = true;
                break;
            }
        }
        if (!temp) {
            currentIndex = -1;
            // When the unpublish succeeds, onUnpublishResult puts the role back to live, making
            // the user a listener again.
            if(mRtcEngine.getCurrentClientRole() == AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive && mRtcEngine.isInCall()) {
                startOrStopPubicRtcEngine(false);
            }
            if(mMicStatusListener != null){
                mMicStatusListener.updateBottomTools();
            }
          return;
        }
        if(mMicStatusListener != null){
            mMicStatusListener.updateBottomTools();
        }
        setMicMute(currentIndex);

    }

    public void addChatHistory(SocketRoomChatBean socketRoomChatBean) {
        chatHistoryList.add(socketRoomChatBean);
    }

    public void addChatHistory(List<SocketRoomChatBean> socketRoomChatBeans) {
    chatHistoryList.addAll(socketRoomChatBeans);
    }

    /**
     * Returns the internal list, so changes made by the caller change the stored history.
     */
    public List<SocketRoomChatBean> getChatHistory() {
        return chatHistoryList;
    }

    public void cleanChatHistory() {
        Logger.d("清除聊天历史");
        chatHistoryList.clear();
    }

    /**
    * @Description: quitRoom
    * @Param: []
    */
    public void quitRoom() {
        // roomId still holds the room here, because quitAudio clears it only after 500 ms. That
        // lets the ChatRoomManager call below use it.
        Logger.d("quitRoom--->");

        SharedPreferenceUtil.saveInt("current_room_id", -1);
        stopFloatService();
        stopPlayMusicService();
        PlayMusicManager.getInstance().stopPlay();
        if(BaseApplication.getInstance().mPlayerManager != null && BaseApplication.getInstance().mPlayerManager.isPlaying()) {
            BaseApplication.getInstance().mPlayerManager.stop();
        }
       try {
           quitAudio();
           // The owner is whoever occupies seat 0. An owner ends the broadcast; anyone else just
           // leaves the room.
           if (isMaster(UserCache.userId)) {
               ChatRoomManager.endBrocast(roomId);
           } else {
               ChatRoomManager.leavelRoom(roomId);
           }
       } catch (Exception e) {
           e.printStackTrace();
       }

    }

    /**
     * Publishing stops at once if seated. Leaving the channel and resetting state happen 500 ms
     * later on the main thread. The reset restores playout to 100 and capture to 200, and rebuilds
     * nine empty seats.
     */
    private void quitAudio() {
        stopAudioAccompany();
        if (isOnMic()) {
            startOrStopPubicRtcEngine(false);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                leaveChannel();
                UserCache.role = -1;
                UserCache.curRoomInfo = null;
                mRoomInfo = null;
                speakerMute(false);
                micMute(false);
                if (mRoomMasterAndManagerList != null) {
                    mRoomMasterAndManagerList.clear();
                }
                cleanChatHistory();
                resetMicStatus();
                isLive = false;
                isInRoom = false;
                roomId = "";

            }
        },500);
    }

    /**
    * @Description: quitApp
    * @Param: []
    */
    public void quitApp() {
        // Does the same teardown as quitRoom, but does not store the room id or notify
        // ChatRoomManager.
        Logger.d("quitApp--->");
        stopFloatService();
        stopPlayMusicService();
        PlayMusicManager.getInstance().stopPlay();
        if(BaseApplication.getInstance().mPlayerManager != null && BaseApplication.getInstance().mPlayerManager.isPlaying()) {
            BaseApplication.getInstance().mPlayerManager.stop();
        }
      try {
          quitAudio();
      } catch (Exception e) {
          e.printStackTrace();
      }
    }

    /**
     * Bound to the main looper, so delayed tasks run on the UI thread whichever thread schedules
     * them.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized, so concurrent callers create at most one worker thread. waitForReady is called
     * after start, before the method returns.
     */
    public synchronized void initWorkerThread() {
        if (mWorkerThread == null) {
            mWorkerThread = new WorkerThread(mContext);
            mWorkerThread.start();
            mWorkerThread.waitForReady();
        }
    }

    public synchronized WorkerThread getWorkerThread() {
        return mWorkerThread;
    }

    /**
     * Requires an existing worker thread. join waits for it to finish; if interrupted, the field
     * is still cleared.
     */
    public synchronized void deInitWorkerThread() {
        mWorkerThread.exit();

        try {
            mWorkerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        mWorkerThread = null;
    }

    /**
     * Returns the worker thread's engine, not mRtcEngine, and requires the worker thread to exist.
     */
    public AliRtcEngine rtcEngine() {
        return getWorkerThread().getRtcEngine();
    }

    /**
     * Creates the worker thread if it is missing, so callers never get null after init.
     */
    protected final WorkerThread worker() {
        initWorkerThread();
        return getWorkerThread();
    }

    protected final MyEngineEventHandler event() {
        return getWorkerThread().eventHandler();
    }

    public void setMicStatusListener(MicStatusListener micStatusListener) {
        mMicStatusListener = micStatusListener;
    }

    /**
     * A seat is empty when its entry is null, its userId is null, or its userId is "0". The index
     * must be within the list.
     */
    public boolean isMicEmpty(int index) {
        MicStatus temp = micStatusList.get(index);
        if(temp == null) {
            return true;
        }
        return temp.userId == null || temp.userId.equals("0");
    }

    public void setCurrentIndex(int i) {
        currentIndex = i;
    }

    /**
     * back is true when the target is the current room, so no quit happens. Example: current room
     * 15, target 20, while live: quitRoom runs, and the activity starts after 600 ms, later than
     * quitAudio's 500 ms reset.
     */
    public void jumpToRoom(Context context, int idString, boolean open, boolean radioRoom) {
        boolean back = getRoomId().equals(String.valueOf(idString));
        Intent intent = new Intent(context, RoomNewActivity.class);
        intent.putExtra("roomId", idString);
        intent.putExtra("back", back);
        intent.putExtra("open", open);
        intent.putExtra("radio_room", radioRoom);
        if (!back && NewRoomManager.getInstance().isLive()) {
            NewRoomManager.getInstance().quitRoom();
        }
         mHandler.postDelayed(new Runnable() {
             @Override
             public void run() {
                 context.startActivity(intent);
             }
         },600);
    }

    /**
     * Compares the account's string form with each entry, so the list must hold ids as decimal
     * text.
     */
    public boolean isMasterOrManager(int account) {
        for (int i = 0; i < mRoomMasterAndManagerList.size(); i++) {
            if(mRoomMasterAndManagerList.get(i).equals(String.valueOf(account))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A manager is in the master/manager list but does not occupy seat 0.
     */
    public boolean isManager(int account) {
        return isMasterOrManager(account) && !isMaster(account);
    }

    /**
     * Any exception, such as a null seat-0 userId or the empty list left after onDestroy, gives
     * false.
     */
    public boolean isMaster(int account) {
        try {
            return micStatusList.get(0).userId.equals(String.valueOf(account));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public AliRtcEngine getRtcEngine(Context context) {
        if(mRtcEngine == null) {
            mRtcEngine = ensureRtcEngineReadyLock(context);
        }
        return mRtcEngine;
    }

    /**
     * setH5CompatibleMode(0) runs on every call, before the null check. The user starts in the
     * live role with auto-publish off and auto-subscribe on, hearing others but sending nothing
     * until setMicMute changes the role.
     */
    public AliRtcEngine ensureRtcEngineReadyLock(Context context) {
        AliRtcEngine.setH5CompatibleMode(0);
        if(mRtcEngine == null) {
            mRtcEngine = AliRtcEngine.getInstance(context);
            mRtcEngine.setRtcEngineEventListener(mAliRtcEngineEventListener);
            mRtcEngine.setRtcEngineNotify(mAliRtcEngineNotify);
            mRtcEngine.setAudioOnlyMode(true);
            mRtcEngine.registerAudioVolumeObserver(this);
            mRtcEngine.setChannelProfile(AliRtcEngine.AliRTCSDK_Channel_Profile.AliRTCSDK_Interactive_live);
            mRtcEngine.setClientRole(AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_live);
            mRtcEngine.setAutoPublishSubscribe(false, true);
        }
        return mRtcEngine;
    }

    /**
     * on 获取说话者 自己/其他人
     * @param audioVolumeInfos
     * @param totalVolume
     */
    @Override
    public void onAudioVolume(List<AliRtcEngine.AliRtcAudioVolume> audioVolumeInfos, int totalVolume) {
        // Volume reports are dropped when no listener is set.
        if(mMicStatusListener != null) {
            mMicStatusListener.onAudioVolume(audioVolumeInfos,totalVolume);
        }
    }

    /**
    * @Description: startOrStopPubicRtcEngine(是否推流)
    * @Param: [cannel]
    */
    private void startOrStopPubicRtcEngine(boolean cannel) {
        // One flag turns audio, camera and screen publishing on (true) or off (false) together;
        // publish() then applies the configuration.
        mRtcEngine.configLocalAudioPublish(cannel);
        mRtcEngine.configLocalCameraPublish(cannel);
        mRtcEngine.configLocalScreenPublish(cannel);
        mRtcEngine.publish();
    }

    /**
    * @Description: cancelOrstartSubscribe (取消或者订阅音频流/视屏流)
    * @Param: [cannel]
    */
    public void cancelOrstartSubscribe(boolean cannel) {
        // Acts on seat 0's user; true subscribes and false cancels. Each line calls
        // getMicIndexInfo, so checkUserInMic runs four times.
        mRtcEngine.configRemoteAudio(getInstance().getMicIndexInfo().statusList.get(0).userId + "", cannel);
        mRtcEngine.configRemoteCameraTrack(getInstance().getMicIndexInfo().statusList.get(0).userId + "", cannel, cannel);
        mRtcEngine.configRemoteScreenTrack(getInstance().getMicIndexInfo().statusList.get(0).userId + "", cannel);
        mRtcEngine.subscribe(getInstance().getMicIndexInfo().statusList.get(0).userId + "");
    }

    /**
     * @Description: AliRtcEngineEventListener
     */
    public AliRtcEngineEventListener mAliRtcEngineEventListener = new AliRtcEngineEventListener() {

        //监听频道中的用户操作回调
        @Override
        public void onJoinChannelResult(int result) {
            // A zero result means success; anything else shows a failure toast. On success
            // checkUserInMic runs, so a user already seated when the join completes gets the role
            // and publishing applied.
            super.onJoinChannelResult(result);
            Logger.d("频道onJoinChannelResult==>" + (result == 0 ? "success" : "fail") + result);
            if(result != 0) {
                ToastUtil.show("加入频道失败!");
            }
            if(result == 0) {
                checkUserInMic();
            }
        }

        @Override
        public void onPublishResult(int result, String trackId) {
            Logger.d("频道onPublishResult==>" + result);

        }

        @Override
        public void onSubscribeResult(String uid, int result, final AliRtcEngine.AliRtcVideoTrack videoTrack, final AliRtcEngine.AliRtcAudioTrack audioTrack) {
            Logger.d("频道onSubscribeResult==>" + uid + "," + result + "," + videoTrack.toString() + "," + audioTrack.toString());
        }

        @Override
        public void onUnsubscribeResult(int result, String uid) {
            Logger.d("频道onUnsubscribeResult result : " + result);
        }

        @Override
        public void onUnpublishResult(int result) {
            Logger.d("onUnpublishResult==>" + result);
            // After a successful unpublish the role returns to live. This completes the unpublish
            // started by checkUserInMic.
            if(result == 0 && mRtcEngine.getCurrentClientRole() != AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_live) {
                mRtcEngine.setClientRole(AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_live);
            }
        }

        /**
         * 更新频道内直播角色通知
         *
         * @param oldRole old role.
         * @param newRole new role.
         */
        @Override
        public void onUpdateRoleNotify(AliRtcEngine.AliRTCSDK_Client_Role oldRole,
                                       AliRtcEngine.AliRTCSDK_Client_Role newRole) {
            super.onUpdateRoleNotify(oldRole, newRole);
            Logger.d("频道onUpdateRoleNotify===>" + "oldRole="+oldRole + ",newRole=" + newRole);
            // Publishing starts only on a change into interactive from another role. This
            // completes the role switch requested by setMicMute.
            if(oldRole != AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive) {
                if(newRole == AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive) {
                    startOrStopPubicRtcEngine(true);
                }
            }
        }
    };

    /**
     * 服务端回调通知
     */
    public AliRtcEngineNotify mAliRtcEngineNotify = new AliRtcEngineNotify() {
        @Override
        public void onRemoteUserUnPublish(AliRtcEngine engine, String uid) {
        }

    };

    /**
     * Only roomType 1 counts as a radio room; any other value is a normal room.
     */
    public boolean isRadioRoom() {
        return roomType == 1;
    }

    private String pwd;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
