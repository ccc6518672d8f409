/*
 * Tracks background-music playback through the room's voice engine and keeps a saved music list. A
 * three-state machine (init, playing, paused) gates each engine call. Start always moves to
 * playing, pause works only from playing and resume only from paused. Stop returns any non-init
 * state to init. The list is stored as JSON in shared preferences under the key "music".
 */
package com.android.ralrorex.sevenle.tool.room;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.music.Music;
import com.android.ralrorex.sevenle.model.bean.music.MusicList;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {

  private static MusicManager instance;

  public final static int STATUS_INIT = 0;
  public final static int STATUS_PLAYING = 1;
  public final static int STATUS_PAUSE = 2;

  public int current;
  /**
   * Last requested mixing volume, kept even when it is not applied to the engine.
   */
  public int volume = 50;
  public String audioPath;
  private int status = STATUS_INIT;
  private boolean isPLaySound;

  public static MusicManager getInstance() {
    if (instance == null) {
      instance = new MusicManager();
    }
    return instance;
  }

  //获取音乐列表
  public List<Music> getMusicList() {
    List<Music> list = new ArrayList<>();
    String string = SharedPreferenceUtil.getString("music");
    // With nothing saved, the freshly built empty list is returned; otherwise the parsed list's
    // data replaces it.
    if (!TextUtils.isEmpty(string)) {
      MusicList musicList = (MusicList) JsonUtil.getBean(string, MusicList.class);
      list = musicList.data;
    }
    return list;
  }

  //保存音乐列表
  public void saveMusicList(List<Music> list) {
    // A null list is ignored, so the previously saved list stays in place.
    if (list == null) {
      return;
    }
    MusicList musicList = new MusicList();
    musicList.data = list;
    SharedPreferenceUtil.saveString("music", JsonUtil.getJson(musicList));
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public boolean isInit() {
    return status == STATUS_INIT;
  }

  public boolean isPlaying() {
    return status == STATUS_PLAYING;
  }

  public boolean isPaused() {
    return status == STATUS_PAUSE;
  }

  public void startAudioMixing(String audioPath) {
    // The last argument is the cycle count, so the track plays once. Status becomes playing
    // whatever the prior state was.
    NewRoomManager.getInstance().rtcEngine()
        .startAudioMixing(audioPath, false, false, 1);
    status = STATUS_PLAYING;
    NewRoomManager.getInstance()
        .setPlayoutVolum(NewRoomManager.getInstance().audioMixingPlayoutVolume);
  }

  public void pauseAudioMixing() {
    if (isPlaying()) {
      NewRoomManager.getInstance().rtcEngine().pauseAudioMixing();
      status = STATUS_PAUSE;
    }
  }

  public void resumeAudioMixing() {
    if (isPaused()) {
      NewRoomManager.getInstance().rtcEngine().resumeAudioMixing();
      status = STATUS_PLAYING;
    }
  }

  public void stopAudioMixing() {
    if (!isInit()) {
      NewRoomManager.getInstance().rtcEngine().stopAudioMixing();
      status = STATUS_INIT;
    }
  }

  /**
   * The value is always stored but reaches the engine only while playing. For example, calling
   * with 30 while paused records 30 and changes nothing audible.
   */
  public void adjustAudioMixingVolume(int volume) {
    this.volume = volume;
    if (isPlaying()) {
      NewRoomManager.getInstance().rtcEngine().adjustAudioMixingVolume(volume);
    }
  }

  public int getAudioMixingDuration() {
    return NewRoomManager.getInstance().rtcEngine().getAudioMixingDuration();
  }

  public int getAudioMixingCurrentPosition() {
    return NewRoomManager.getInstance().rtcEngine().getAudioMixingCurrentPosition();
  }

  public int getFinishDuration() {
    // Remaining play time: a duration of 240000 with a position of 60000 gives 180000, in the
    // engine's units.
    return getAudioMixingDuration() - getAudioMixingCurrentPosition();
  }

  public void setSoundPlayStatue(boolean isPLaySound) {
    this.isPLaySound = isPLaySound;
  }

  public boolean isPLaySound() {
    return isPLaySound;
  }
}
