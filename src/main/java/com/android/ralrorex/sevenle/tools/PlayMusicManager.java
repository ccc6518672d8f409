/*
 * Holds process-wide state for one background song through a lazily created singleton. It records
 * the play state, the song name and URL, and a progress counter. Starting resets the progress to
 * zero, and stopping clears the song and the progress. Pausing and stopping also cancel the
 * pending callback that RoomMusicPopup has posted on its handler.
 */
package com.android.ralrorex.sevenle.tools;

import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.view.popup.RoomMusicPopup;

public class PlayMusicManager {
    // 0暂停   1开始播放 2续播
    public int musicPlayState = 0;
    private static PlayMusicManager playMusicManager;
    public String songName;
    public String songUrl;
    /**
     * Reset to 0 by startPlay and stopPlay. Nothing in this class advances it.
     */
    public int mSecondProgress;

    public static PlayMusicManager getInstance() {
        if (playMusicManager == null) {
            // Double-checked creation locks on NewRoomManager.class rather than this class, so it
            // shares that monitor with any other code that synchronizes on it.
            synchronized (NewRoomManager.class) {
                if (playMusicManager == null) {
                    playMusicManager = new PlayMusicManager();
                }
            }
        }
        return playMusicManager;
    }

    public void pausePlay() {
        musicPlayState = 0;
        if (RoomMusicPopup.mHandler != null && RoomMusicPopup.mRunnable != null) {
            RoomMusicPopup.mHandler.removeCallbacks(RoomMusicPopup.mRunnable);
        }
    }

    public void startPlay(String name,String url) {
        musicPlayState = 1;
        songName = name;
        songUrl = url;
        mSecondProgress = 0;
    }

    public void resumePlay() {
        // Only the state changes here; the song name, URL and progress from the last start are
        // kept.
        musicPlayState = 2;
    }

    public void stopPlay() {
        musicPlayState = 0;
        songName = null;
        songUrl = null;
        mSecondProgress = 0;
        if (RoomMusicPopup.mHandler != null && RoomMusicPopup.mRunnable != null) {
            RoomMusicPopup.mHandler.removeCallbacks(RoomMusicPopup.mRunnable);
        }
    }
}
