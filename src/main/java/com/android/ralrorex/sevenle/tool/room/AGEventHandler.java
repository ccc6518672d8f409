/*
 * Callback contract for voice-engine events: joining a channel, remote users joining, going
 * offline or muting, per-speaker volume levels and audio mixing state changes.
 */
package com.android.ralrorex.sevenle.tool.room;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AGEventHandler {

  void onJoinChannelSuccess(String channel, int uid, int elapsed);

  void onUserJoined(int uid, int elapsed);

  void onUserOffline(int uid, int reason);

  void onUserMuteAudio(int uid, boolean muted);

  void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers,
      int totalVolume);

  void onAudioMixingStateChanged(int state, int errorCode);

}
