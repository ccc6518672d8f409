/*
 * Passes the voice engine's callbacks on to every AGEventHandler added here. The engine is given
 * mRtcEventHandler, and each of its callbacks walks the current handlers and calls the same method
 * with the same arguments. Handlers may be added or removed while a callback is running, because
 * the map's key iterator is weakly consistent and never throws on concurrent change; a handler
 * added during a walk may or may not be called that time.
 */
package com.android.ralrorex.sevenle.tool.room;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives the voice engine callbacks and hands each one to every registered AGEventHandler.
 */
public class MyEngineEventHandler {

    /**
     * Used as a concurrent set: only the keys are read and the value is never used. Adding the
     * same handler twice keeps one entry, so it is still called once per event.
     */
    private final ConcurrentHashMap<AGEventHandler, Integer> mEventHandlerList = new ConcurrentHashMap<>();

    public void addEventHandler(AGEventHandler handler) {
        mEventHandlerList.put(handler, 0);
    }

    public void removeEventHandler(AGEventHandler handler) {
        mEventHandlerList.remove(handler);
    }

    /**
     * The handler given to the engine when it is created.
     */
    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Handlers are called in the map's hash order, not in the order they were added.
            Iterator<AGEventHandler> it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                it.next().onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            Iterator<AGEventHandler> it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                it.next().onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            Iterator<AGEventHandler> it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                it.next().onUserOffline(uid, reason);
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            Iterator<AGEventHandler> it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                it.next().onUserMuteAudio(uid, muted);
            }
        }

        // The same speakers array object goes to each handler in turn.
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            Iterator<AGEventHandler> it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                it.next().onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            Iterator<AGEventHandler> it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                it.next().onAudioMixingStateChanged(state, errorCode);
            }
        }
    };
}
