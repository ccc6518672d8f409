// Stand-in for the Agora voice SDK 3.x (io.agora.rtc.RtcEngine), whose native engine cannot load in this build:
// joining puts the user alone in the channel asked for (onJoinChannelSuccess, no other peers); role, mute and
// volume settings are kept; no audio is captured, mixed or played.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine {
    private static RtcEngine instance;
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String channel;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;
    private boolean speakerphone = true;
    private int recordingVolume = 100;
    private int mixingPlayoutVolume = 100;
    private int mixingPublishVolume = 100;
    private double effectsVolume = 100;
    private String mixingFile;

    private RtcEngine(IRtcEngineEventHandler handler) {
        addHandler(handler);
    }

    /**
     * The context and app id are ignored and never checked here, while the real SDK needs them to
     * start its native engine; a second call returns the first engine without adding the new
     * handler.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * The profile is ignored here; Agora uses it to choose between communication and live
     * broadcasting.
     */
    public int setChannelProfile(int profile) {
        return 0;
    }

    /** Joins the channel alone; uid 0 asks for one to be assigned. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        channel = channelName;
        // When uid is 0, the stub picks a random uid itself where Agora's server would assign one,
        // and the callback always reports 0 ms elapsed.
        int joinedUid = uid != 0 ? uid : 1 + (int) (Math.random() * Integer.MAX_VALUE - 1);
        for (IRtcEngineEventHandler handler : handlers) {
            mainHandler.post(() -> handler.onJoinChannelSuccess(channelName, joinedUid, 0));
        }
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        mixingFile = null;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }

    /** No other user is in the channel, so there is no remote stream to mute. */
    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingPlayoutVolume = volume;
        mixingPublishVolume = volume;
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        mixingPlayoutVolume = volume;
        return 0;
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        mixingPublishVolume = volume;
        return 0;
    }

    /** Takes the file to mix; nothing is played. */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mixingFile = filePath;
        return 0;
    }

    public int stopAudioMixing() {
        mixingFile = null;
        return 0;
    }

    public int pauseAudioMixing() {
        return 0;
    }

    public int resumeAudioMixing() {
        return 0;
    }

    /**
     * This and the duration below are always 0 here; Agora reports the mixing file's position and
     * length in milliseconds.
     */
    public int getAudioMixingCurrentPosition() {
        return 0;
    }

    public int getAudioMixingDuration() {
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return new IAudioEffectManager() {
            @Override
            public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan,
                                  double gain, boolean publish) {
                return 0;
            }

            @Override
            public int setEffectsVolume(double volume) {
                effectsVolume = volume;
                return 0;
            }

            @Override
            public int stopAllEffects() {
                return 0;
            }
        };
    }
}
