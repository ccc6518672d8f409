// Stand-in for the AliRTC SDK (com.alivc.rtc.AliRtcEngine), whose native engine cannot load in this build:
// joining puts the user alone in the channel asked for (onJoinChannelResult(0), no other peers); role, publish,
// subscribe and volume settings are kept and reported as the SDK reports them; no audio is captured or played.
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.ali.ContextUtils;

import java.util.List;

public class AliRtcEngine {
    private static AliRtcEngine instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AliRtcEngineEventListener listener;
    private AliRtcEngineNotify notify;
    private AliRtcAudioVolumeObserver volumeObserver;
    private AliRTCSDK_Channel_Profile channelProfile = AliRTCSDK_Channel_Profile.AliRTCSDK_Interactive_live;
    private AliRTCSDK_Client_Role clientRole = AliRTCSDK_Client_Role.AliRTCSDK_live;
    private String channel;
    private boolean audioPublish = true;
    private boolean published;
    private boolean autoPublish = true;
    private boolean autoSubscribe = true;
    private boolean audioOnly;
    private int recordingVolume = 100;
    private int playoutVolume = 100;
    private String accompanyFile;

    public static synchronized AliRtcEngine getInstance(Context context) {
        if (instance == null) {
            ContextUtils.initialize(context.getApplicationContext());
            instance = new AliRtcEngine();
        }
        return instance;
    }

    /**
     * Ignored in this stub, unlike the SDK, which turns on compatibility with web (H5) clients.
     */
    public static void setH5CompatibleMode(int mode) {
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        this.listener = listener;
    }

    public void setRtcEngineNotify(AliRtcEngineNotify notify) {
        this.notify = notify;
    }

    public void registerAudioVolumeObserver(AliRtcAudioVolumeObserver observer) {
        volumeObserver = observer;
    }

    public int setChannelProfile(AliRTCSDK_Channel_Profile profile) {
        channelProfile = profile;
        return 0;
    }

    public int setAudioOnlyMode(boolean audioOnly) {
        this.audioOnly = audioOnly;
        return 0;
    }

    public int setAutoPublishSubscribe(boolean autoPub, boolean autoSub) {
        autoPublish = autoPub;
        autoSubscribe = autoSub;
        return 0;
    }

    public boolean isAutoPublish() {
        return autoPublish;
    }

    /** Joins the channel alone. */
    public void joinChannel(AliRtcAuthInfo authInfo, String userName) {
        // userName is never read here, while the SDK passes it to the channel as the user's
        // display name.
        channel = authInfo.getConferenceId();
        report(l -> l.onJoinChannelResult(0));
    }

    /**
     * Reports no leave result, where the SDK tells the listener through onLeaveChannelResult.
     */
    public int leaveChannel() {
        channel = null;
        published = false;
        accompanyFile = null;
        return 0;
    }

    public boolean isInCall() {
        return channel != null;
    }

    public int setClientRole(AliRTCSDK_Client_Role role) {
        AliRTCSDK_Client_Role old = clientRole;
        clientRole = role;
        if (old != role) {
            report(l -> l.onUpdateRoleNotify(old, role));
        }
        return 0;
    }

    public AliRTCSDK_Client_Role getCurrentClientRole() {
        return clientRole;
    }

    public void configLocalAudioPublish(boolean enable) {
        audioPublish = enable;
    }

    public void configLocalCameraPublish(boolean enable) {
    }

    public void configLocalScreenPublish(boolean enable) {
    }

    public boolean isLocalAudioPublishEnabled() {
        return audioPublish;
    }

    /** Applies the publish settings: publishes the local audio, or stops publishing it. */
    public void publish() {
        if (audioPublish) {
            published = true;
            report(l -> l.onPublishResult(0, "audio"));
        } else if (published) {
            published = false;
            report(l -> l.onUnpublishResult(0));
        }
    }

    public void configRemoteAudio(String uid, boolean enable) {
    }

    public void configRemoteCameraTrack(String uid, boolean master, boolean enable) {
    }

    public void configRemoteScreenTrack(String uid, boolean enable) {
    }

    /** No remote user is in the channel, so there is nothing to subscribe to. */
    public void subscribe(String uid) {
    }

    public int setRecordingVolume(int volume) {
        recordingVolume = volume;
        return 0;
    }

    public int setPlayoutVolume(int volume) {
        playoutVolume = volume;
        return 0;
    }

    /** Takes the accompaniment file; nothing is played. */
    public int startAudioAccompany(String fileName, boolean onlyLocalPlay, boolean replaceMic, int loopCycles) {
        accompanyFile = fileName;
        return 0;
    }

    public int stopAudioAccompany() {
        accompanyFile = null;
        return 0;
    }

    public int pauseAudioAccompany() {
        return 0;
    }

    public int resumeAudioAccompany() {
        return 0;
    }

    public int preloadAudioEffect(int soundId, String filePath) {
        return 0;
    }

    public int playAudioEffect(int soundId, String filePath, int cycles, boolean publish) {
        return 0;
    }

    private void report(java.util.function.Consumer<AliRtcEngineEventListener> event) {
        AliRtcEngineEventListener l = listener;
        if (l != null) {
            mainHandler.post(() -> event.accept(l));
        }
    }

    public enum AliRTCSDK_Channel_Profile {
        AliRTCSDK_Communication, AliRTCSDK_Interactive_live
    }

    public enum AliRTCSDK_Client_Role {
        AliRTCSDK_Interactive, AliRTCSDK_live
    }

    public enum AliRtcAudioTrack {
        AliRtcAudioTrackNo, AliRtcAudioTrackMic
    }

    public enum AliRtcVideoTrack {
        AliRtcVideoTrackNo, AliRtcVideoTrackCamera
    }

    /** The loudness of one user. */
    public static class AliRtcAudioVolume {
        public String mUserId;
        public int mVolume;
    }

    /** Receives the users' loudness. */
    public interface AliRtcAudioVolumeObserver {
        void onAudioVolume(List<AliRtcAudioVolume> audioVolumeInfos, int totalVolume);
    }
}
