/*
 * Process-wide singleton that holds the state of the voice room the user is in: room id and info,
 * nine MicStatus seats, the user's own seat index, mute flags, chat history and red-package lists.
 * init must run first; it keeps the application context, starts the WorkerThread that owns the
 * Agora RtcEngine and fills the seat table. Seat requests leave through the registered
 * MicStatusListener, while setMicIndex copies an incoming seat table in and checkUserInMic
 * reconciles the user's own seat with it, driving the engine's role and mute calls. quitRoom and
 * quitAudio end a room session; onDestroy also leaves the seat and channel and, after a delay,
 * resets flags so init can run again.
 */
package com.android.ralrorex.sevenle.module.room;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.model.bean.room.PkData;
import com.android.ralrorex.sevenle.model.bean.room.SerMicIndexInfo;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomChatBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomRedPackageBean;
import com.android.ralrorex.sevenle.service.RoomFloatService;
import com.android.ralrorex.sevenle.tool.api.MicStatusListener;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.tool.room.MusicManager;
import com.android.ralrorex.sevenle.tool.room.MyEngineEventHandler;
import com.android.ralrorex.sevenle.tool.room.WorkerThread;
import com.android.ralrorex.sevenle.view.popup.RoomMusicPopup;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

public class NewRoomManager {
    private Context mContext;
    private RoomInfoBean mRoomInfo;
    /**
     * Cleared by quitAudio and the delayed onDestroy reset; takeMic and leaveMic parse it as an
     * int, which throws while it is empty.
     */
    private String roomId = "";

    /**
     * isInit guards init so the worker thread and seats are set up only once per lifetime.
     */
    private boolean isInRoom = false;
    private boolean isInit = false;
    private boolean isLive = false;
    private boolean isMicMute = false; //麦克风状态
    private boolean isSpeakerMute = false; //扬声器状态
    private boolean superMute = false; //系统禁麦，无论是否异常 都只受系统管麦所影响

    /**
     * Empty until init; initMicStatus fills it with nine entries whose seatId is the position as
     * text. List positions are the seat indexes used by currentIndex, leaveMic, setMicMute and
     * isMicEmpty.
     */
    public List<MicStatus> micStatusList = new ArrayList<>(9);
    private List<SocketRoomChatBean> chatHistoryList = new ArrayList<SocketRoomChatBean>();

    /**
     * Seat the current user holds, or -1 when off the seat. isOnMic tests it; setMicIndex,
     * checkUserInMic, leaveMic and setCurrentIndex change it.
     */
    private int currentIndex = -1;
    public int roomType = 0;
    public boolean isIncall = false; //通话状态
    public boolean isShowGiftEffect = true;
    /**
     * Red-package lists for the current room; quitAudio empties both.
     */
    public List<SocketRoomRedPackageBean> mRedPackageBeanList = new ArrayList<>();
    public List<SocketRoomRedPackageBean> mRedPackageBeanFullList = new ArrayList<>();
    /**
     * The running PK, read by PkCenterDialog for its result.
     */
    public PkData PKData;

    /**
     * Owner of the RtcEngine; created by initWorkerThread and dropped by deInitWorkerThread, both
     * under the instance lock.
     */
    private WorkerThread mWorkerThread;
    public boolean isInRoom() {
        return isInRoom;
    }

    public void setInRoom(boolean inRoom) {
        isInRoom = inRoom;
    }

    public RoomInfoBean getCurrentRoomInfo() {
        return mRoomInfo;
    }

    public void setRoomInfo(RoomInfoBean b) {
        mRoomInfo = b;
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

    private NewRoomManager() {}

    /**
     * Holding a Context in a static field is flagged by lint; init stores only the application
     * context.
     */
    @SuppressLint("StaticFieldLeak")
    private static NewRoomManager sRoomManager = null;

    /**
     * Lazily creates the single instance, checking again inside the class lock so two first
     * callers do not each build one.
     */
    public static NewRoomManager getInstance() {
        if (sRoomManager == null) {
            synchronized (NewRoomManager.class) {
                if (null == sRoomManager) sRoomManager = new NewRoomManager();
            }
        }
        return sRoomManager;
    }

    /**
     * Starts the worker thread so rtcEngine() has an engine, then builds the nine empty seats.
     * Repeat calls only log until onDestroy's delayed reset clears isInit.
     */
    public void init(Context context) {
        if (!isInit) {
            mContext = context.getApplicationContext();
            initWorkerThread();
            initMicStatus();
            isInit = true;
            Logger.d("房间管理者初始化完成");
        } else {
            Logger.d("房间管理者已初始化");
        }
    }

    /**
     * Replaces every seat with a fresh MicStatus, so references to old entries no longer reflect
     * the table.
     */
    private void initMicStatus() {
        micStatusList.clear();
        for (int i = 0; i < 9; i++) {
            MicStatus micStatus = new MicStatus();
            micStatus.seatId = String.valueOf(i);
            micStatusList.add(micStatus);
        }
    }

    private void resetMicStatus() {
        Logger.d("清除麦序");
        micStatusList.clear();
        initMicStatus();
    }

    /**
     * Must run on a thread with a Looper, since new Handler() binds to the caller's. The flag
     * reset is posted 500 ms later, so isInRoom, roomId and currentIndex still read as before
     * during that window.
     */
    public void onDestroy() {
       if (isInit) {
           stopFloatService();
           MusicManager.getInstance().stopAudioMixing();

           cleanChatHistory();
           if (RoomMusicPopup.mIsPlaying) {
               // Removes pending posts of RoomMusicPopup.mRunnable from this manager's main-looper
               // handler.
               mHandler.removeCallbacks(RoomMusicPopup.mRunnable);
           }

           //退麦
           if (isOnMic()) {
               // leaveMic parses roomId, which is still set here because the reset below is
               // delayed.
               leaveMic(currentIndex);
           }

           //退房
           leaveChannel(roomId);

           new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                   //资源收回
                   isInit = false;
                   isLive = false;
                   isInRoom = false;
                   micStatusList.clear();
                   roomId = "";
                   currentIndex = -1;
                   isIncall = false;
               }
           }, 500);
       }
    }

    /** --------------------- 声网 --------------------- */
    public void joinChannel(String token, String channelName, int optionalUid) {
        Log.v("longxin","joinChannel==>"+channelName+","+token+","+optionalUid);
        worker().joinChannel(channelName, token, optionalUid);
    }
    //退出房间
    public void leaveChannel(String channelName) {
        if (worker() != null) {
            worker().leaveChannel(channelName);
        }
    }
    /** --------------------- 麦克风 --------------------- */
    public void micMute(boolean mute) { //静音自己
        rtcEngine().muteLocalAudioStream(false);
        this.isMicMute = mute;
        if (isMicMute) {
            Logger.e("micMute==>"+rtcEngine().adjustRecordingSignalVolume(0)+"adjustRecordingSignalVolume(0)");
        } else {
            Logger.e("micMute==>"+rtcEngine().adjustRecordingSignalVolume(80)+"adjustRecordingSignalVolume(100)");
        }
    }
    /**
     * Hard mute used for a banned seat and when off the seat: it stops publishing the local stream
     * and leaves isMicMute alone, so the user's choice survives for the next micMute(boolean).
     */
    public void micMute() { //静音自己
        rtcEngine().muteLocalAudioStream(true);
    }

    public boolean isSuperMute() {
        return superMute;
    }
    public void setSuperMute(boolean superMute) {
        this.superMute = superMute;
    }

    public boolean isMicMute() { //接口。返回麦克风状态
        return isMicMute;
    }

    public boolean isSpeakerMute() { //接口。返回扬声器状态
        return isSpeakerMute;
    }
    //扬声器静音 即 单纯扬声器静音 不影响上麦状态
    public void speakerMute(boolean mute) {  //关闭自己耳机，也是控制扬声器开闭的接口
        this.isSpeakerMute = mute;
        rtcEngine().muteAllRemoteAudioStreams(mute);
        if (mute) {
            rtcEngine().adjustAudioMixingPlayoutVolume(0); //音乐播放
        } else {
            rtcEngine().adjustAudioMixingPlayoutVolume(audioMixingPlayoutVolume);
        }
    }
    //初始化 麦位状态 用服务器返回的麦位信息更新本地麦位
    public void setMicIndex(MicIndexInfo micIndexInfo) {

        if (micIndexInfo == null) return;

        // An empty list leaves the local seats unchanged.
        if (micIndexInfo.statusList.isEmpty()) {
            return;
        }

        MicStatus tmp;
        for (int i = 0; i < micIndexInfo.statusList.size(); i++) {
            tmp = micIndexInfo.statusList.get(i);

            if (micStatusList != null && i < micStatusList.size()) {
                MicStatus micStatus = micStatusList.get(i);

                micStatus.userId = tmp.userId;
                micStatus.isBanMic = tmp.isBanMic;
                micStatus.isLock = tmp.isLock;
                micStatus.seatId = tmp.seatId;

                if (micStatus != null && !TextUtils.isEmpty(micStatus.userId) && micStatus.userId.equals(String.valueOf(UserCache.userId))) {
                    currentIndex = i;
                }
            }
        }

    }

    /**
     * = 开麦、下麦、禁麦、禁言 =
     */
    public void stopFloatService() {
        // Acts only after init has stored mContext. It stops RoomFloatService and sets
        // MainActivity.showHovering to true.
        if (mContext != null) {
            Intent intent = new Intent(mContext, RoomFloatService.class);
            intent.putExtra("command", "hide");
            mContext.stopService(intent);
            MainActivity.showHovering = true;
        }
    }
    public int getCurrentIndex() {
        return currentIndex;
    }
    //判断用户是否在麦位上
    public MicStatus checkUserInMic(String userId) {
        if (micStatusList == null || micStatusList.isEmpty()) {
            return null;
        }

        for (MicStatus micStatus : micStatusList) {
            if (micStatus != null && micStatus != null && !TextUtils.isEmpty(micStatus.userId) && micStatus.userId.equals(userId)) {
                return micStatus;
            }
        }

        return null;
    }
    //上麦后麦位静音
    public void setMicMute(int index) {
        rtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        superMute = 1 == micStatusList.get(index).isBanMic;

        if (superMute) {
            micMute();
            if (mMicStatusListener != null) {
                mMicStatusListener.updateLocalMicStatus(true, false);
            }
        } else {
            micMute(isMicMute);
            if (mMicStatusListener != null) {
                mMicStatusListener.updateLocalMicStatus(isMicMute, true);
            }
        }
        //扬声器静音
        speakerMute(isSpeakerMute);
    }

    /**
     * Claims a seat for the logged-in user; exceptions are only printed.
     */
    public void takeMic(int index) {
        try {
            takeMic(index, UserCache.userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //更新麦位
    public void takeMic(int index, int userId) {
        try {
            SerMicIndexInfo serMicIndexInfo = new SerMicIndexInfo();
            serMicIndexInfo.isJoin = 1;
            // If roomId is empty the parse throws, the catch prints it and nothing is sent.
            serMicIndexInfo.roomId = Integer.parseInt(roomId);
            if (index != -1)
                serMicIndexInfo.seatId = index;
            //服务器根据userId来操作
            serMicIndexInfo.userId = userId;

            updateMicIndexQueue(serMicIndexInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //通知服务器麦位变化
    private void updateMicIndexQueue(SerMicIndexInfo serMicIndexInfo) {
        if (mMicStatusListener != null) {
            mMicStatusListener.sendMicToServer(serMicIndexInfo);
        }
    }
    //下麦
    public void leaveMic(int index) {
        if (index <= -1) {
            return;
        }
        MicStatus serverInfo = micStatusList.get(index);
        if (serverInfo == null || serverInfo.userId == null) {
            return;
        }

        try {
            Logger.d("====>下麦操作");
            currentIndex = -1;
            SerMicIndexInfo serMicIndexInfo = new SerMicIndexInfo();
            serMicIndexInfo.isJoin = 0;
            serMicIndexInfo.roomId = Integer.parseInt(roomId);
            if (index != -1)
                serMicIndexInfo.seatId = index;
            serMicIndexInfo.userId = UserCache.userId;

            updateMicIndexQueue(serMicIndexInfo);

        } catch (Exception e) {
            Logger.d("====>下麦操作"+e);
            e.printStackTrace();
        }
    }
    //判断是否上麦
    public boolean isOnMic() {
        return currentIndex >= 0;
    }
    //判断是否上麦
    public boolean isOnMic(String account) {
        for (MicStatus micStatus : micStatusList) {
            if (micStatus != null && micStatus.userId != null && micStatus.userId.equals(account)) {
                return true;
            }
        }
        return false;
    }
    //根据accountId获取麦序号
    public int getIndexByAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return -1;
        }

        int index = 0;
        for (int i = 0; i < micStatusList.size(); i++) {
            MicStatus status = micStatusList.get(i);
            if (status != null && account.equals(status.userId)) {
                index = i;
                return index;
            }
        }

        return -1;
    }
    //麦位是否被禁麦
    public boolean isMicMuted(int index) {
        if (micStatusList == null || micStatusList.size() <= index) {
            return false;
        }

        return 1 == micStatusList.get(index).isBanMic;
    }
    //获取麦位信息
    public MicIndexInfo getMicIndexInfo() {
        MicIndexInfo micIndexInfo = new MicIndexInfo();
        micIndexInfo.statusList = micStatusList;
        return micIndexInfo;
    }
    //判断当前用户上麦下麦情况
    public void checkUserInMic() {
        Logger.e("判断当前用户是否否在麦上==>checkUserInMic");
        //判空
        if (micStatusList == null || micStatusList.isEmpty()) {
            return;
        }

        //获取当前麦位状态
        boolean notOnMic = getInstance().getCurrentIndex() < 0; //判断之前是否已经上麦

        boolean isChanged = false; //当前用户是否在麦上
        int seatIndex = 0; //麦位号
        for (int i = 0; i < micStatusList.size(); i++) {
            MicStatus micStatus = micStatusList.get(i);

            //先判断是否在已存在的麦位上。无 则走另一个判断逻辑
            if (micStatus != null && String.valueOf(UserCache.userId).equals(micStatus.userId)) {
                seatIndex = i;
                isChanged = true;
                break;
            }
        }
        //当前用户已在麦上的情况下
        if (isChanged) {
            //标记麦位号
            currentIndex = seatIndex;

            //设置静音状态 操作麦克风
            if (notOnMic && !superMute) {
                this.isMicMute = true;
            }
            //更新麦克风状态
            setMicMute(currentIndex);
            //更新本地麦克风状态
            if (mMicStatusListener != null) {
                mMicStatusListener.updateBottomTools();
            }
        } else {
            //下麦处理
            currentIndex = -1;
            //麦克风彻底关闭
            micMute();

            //更新本地麦克风状态
            if (mMicStatusListener != null) {
                mMicStatusListener.updateBottomTools();
            }

            try {
                //关闭音乐播放状态 并 清除缓存 并 音乐实例重置状态
                if (RoomMusicPopup.mIsPlaying || !TextUtils.isEmpty(RoomMusicPopup.mMusicPlayUrl)) {
                    RoomMusicPopup.mHandler.removeCallbacks(RoomMusicPopup.mRunnable);
                    RoomMusicPopup.mMusicPlayUrl = null;
                    RoomMusicPopup.mIsPlaying = false;
                    RoomMusicPopup.mProgress = 0;
                }
                //扬声器。 音乐关闭
                com.android.ralrorex.sevenle.tool.room.MusicManager.getInstance().stopAudioMixing();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * = 公屏 =
     */
    public void addChatHistory(SocketRoomChatBean messageInfo) {
        chatHistoryList.add(messageInfo);
    }
    public void addChatHistory(List<SocketRoomChatBean> messageInfo) {
        chatHistoryList.addAll(messageInfo);
    }
    /**
     * Returns the live list, not a copy.
     */
    public List<SocketRoomChatBean> getChatHistory() {
        return chatHistoryList;
    }
    public void cleanChatHistory() {
        Logger.d("清除聊天历史");
        chatHistoryList.clear();
    }

    /**
     * Saves -1 as the current room in preferences, stops the float service and the music progress,
     * turns off the speakerphone, leaves the chat room, then quitAudio resets the audio session.
     * roomId must still be set here because quitAudio clears it. Any exception stops the remaining
     * steps and is only printed.
     */
    public void quitRoom() {
        try {
            Logger.d("quitRoom--->");
            SharedPreferenceUtil.saveInt("current_room_id", -1);
            stopFloatService();
            if (RoomMusicPopup.mIsPlaying || !TextUtils.isEmpty(RoomMusicPopup.mMusicPlayUrl)) {
                RoomMusicPopup.mHandler.removeCallbacks(RoomMusicPopup.mRunnable);
                RoomMusicPopup.mMusicPlayUrl = null;
                RoomMusicPopup.mIsPlaying = false;
                RoomMusicPopup.mProgress = 0;
            }
            getInstance().rtcEngine().setEnableSpeakerphone(false);
            ChatRoomManager.leavelRoom(roomId);
            quitAudio();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Leaves the channel and resets per-room state: flags, roomId, role -1, red packages, room
     * info, chat and seats. leaveChannel runs before roomId is cleared so it gets the real id. The
     * mute calls put speaker and mic back to unmuted on the engine, so a worker thread must exist.
     */
    public void quitAudio() {
        MusicManager.getInstance().stopAudioMixing();
        NewRoomManager.getInstance().leaveChannel(roomId);
        isLive = false;
        isInRoom = false;
        roomId = "";
        isIncall = false;
        isShowGiftEffect = true;
        UserCache.role = -1;
        mRedPackageBeanList.clear();
        mRedPackageBeanFullList.clear();
        setRoomInfo(null);

        speakerMute(false); //SPK
        setSuperMute(false); //MIC
        micMute(false);//MIC

        cleanChatHistory();
        resetMicStatus();

        RoomActivity.hasSaveInstanceState = false;
    }

    /**
     * Like quitAudio, plus hiding the float service and cancelling music progress on this
     * manager's handler. It does not leave the chat room, reset RoomMusicPopup fields or write
     * preferences as quitRoom does.
     */
    public void quitApp() {
        Logger.d("quitApp--->");
        stopFloatService();
        if (RoomMusicPopup.mIsPlaying) {
            mHandler.removeCallbacks(RoomMusicPopup.mRunnable);
        }
        try {
            quitAudio();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** -----------------------------------声网初始化------------------------------------------ */
    /**
     * init agora engine.
     */
    public synchronized void initWorkerThread() {
        if (mWorkerThread == null) {

            if (BaseApplication.getInstance() == null) {
                return;
            }

            mWorkerThread = new WorkerThread(BaseApplication.getInstance());
            mWorkerThread.start();

            mWorkerThread.waitForReady();
        }
    }
    public synchronized WorkerThread getWorkerThread() {
        return mWorkerThread;
    }
    /**
     * call this method to deInitialize agora engine.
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
     * Requires the worker thread to exist; unlike worker(), this does not create it.
     */
    public RtcEngine rtcEngine() {
        return getWorkerThread().getRtcEngine();
    }

    /**
     * Starts (true) or stops (false) receiving the audio of the user on seat 0.
     */
    public void cancelOrstartSubscribe(boolean cannel) {
        String seatUserId = getMicIndexInfo().statusList.get(0).userId;
        if (TextUtils.isEmpty(seatUserId)) {
            return;
        }
        rtcEngine().muteRemoteAudioStream(Integer.parseInt(seatUserId), !cannel);
    }
    /**
     * Creates the worker on demand before returning it.
     */
    public final WorkerThread worker() {
        initWorkerThread();
        return getWorkerThread();
    }

    protected final MyEngineEventHandler event() {
        return getWorkerThread().eventHandler();
    }

    /** -----------------------------------麦位状态改变监听------------------------------------------ */
    public MicStatusListener mMicStatusListener;
    public void setMicStatusListener(MicStatusListener mMicStatusListener) {
        this.mMicStatusListener = mMicStatusListener;
    }

    /**
     * 判断麦位是否为空
     */
    public boolean isMicEmpty(int mIndex) {
        MicStatus micStatus = micStatusList.get(mIndex);
        return micStatus == null || (micStatus.userId == null || micStatus.userId.equals("0"));
    }
    /**
     * 重置当前麦上的mindex  数组索引
     * index 为 -1 则 下麦
     */
    public void setCurrentIndex(int mIndex) {
        this.currentIndex = mIndex;
    }

    /** -----------------------------------公共跳转------------------------------------------ */
    //判断是否是同一房间 跳转
    public void jumpToRoom(Context context, int roomId, boolean isOpen) {
        //true 表示 回到当前所在房间
        //false 表示 进入新的房间
        boolean isBackRoom = getRoomId().equals(String.valueOf(roomId));
        Intent roomIntent = new Intent(context,
                RoomActivity.class);
        roomIntent.putExtra("roomId", roomId);
        roomIntent.putExtra("back", isBackRoom);
        roomIntent.putExtra("open", isOpen);
        // the float window's service context starts it in a new task
        if (!(context instanceof Activity)) {
            roomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!isBackRoom&&NewRoomManager.getInstance().isLive()) {
            NewRoomManager.getInstance().quitRoom();
        }
        context.startActivity(roomIntent);
    }


    /** -----------------------------------获取房主信息------------------------------------------ */
    public boolean isMaster(int userId) { //是否是房主
        try {
            if (NewRoomManager.getInstance().getCurrentRoomInfo() != null) {
                if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomMaster().getUserId() == userId) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Main-looper handler used to cancel the music progress runnable in onDestroy and quitApp.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    private String pwd;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Remembered music playout volume, starting at 50, that speakerMute(false) and setPlayoutVolum
     * restore.
     */
    public int audioMixingPlayoutVolume = 50;
    /**
     * Stores the volume and applies it to playout unless the speaker is muted, which keeps playout
     * and effects at 0. Effects volume is fixed at 20 when unmuted, whatever the argument. The
     * publish volume follows the stored value even while muted, so remote listeners still hear
     * music at that level.
     */
    public void setPlayoutVolum(int playoutVolum) { //本地接收的 音效音量（免提、非免提有所区别）
        audioMixingPlayoutVolume = playoutVolum;//最高100
        if (isSpeakerMute()) {
            // 设置伴奏播放的音量。取值范围为 0 ~ 100。默认值为 50
            rtcEngine().adjustAudioMixingPlayoutVolume(0);
            //设置音效总音量。包括本地和远端的。取值范围为 [0,100]。默认为 100，为原始音量
            rtcEngine().getAudioEffectManager().setEffectsVolume(0);
        } else {
            // 设置伴奏播放的音量。取值范围为 0 ~ 100。默认值为 50
            rtcEngine().adjustAudioMixingPlayoutVolume(audioMixingPlayoutVolume);
            //设置音效总音量。包括本地和远端的。取值范围为 [0,100]。默认为 100，为原始音量
            rtcEngine().getAudioEffectManager().setEffectsVolume(20);
        }

        //设置 混音（ 音效 和 音乐 ）音量
        rtcEngine().adjustAudioMixingPublishVolume(audioMixingPlayoutVolume);
    }
}
