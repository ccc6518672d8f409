// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk.player.XmPlayerManager): its player
// service is not in this build; it keeps the play list and position it is given, and plays nothing.
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's manager, which drives a player service and reports to its listeners, this stub
 * only stores the list and index: play, pause, stop and seek do nothing, and the listeners it
 * keeps are never called.
 */
public class XmPlayerManager {
    private static XmPlayerManager instance;
    private final List<IXmPlayerStatusListener> listeners = new ArrayList<>();
    private List<Track> playList = new ArrayList<>();
    private int index = -1;

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        return instance;
    }

    public void playList(List<Track> list, int startIndex) {
        playList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        index = startIndex;
    }

    public PlayableModel getCurrSound() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    public boolean hasNextSound() {
        return index + 1 < playList.size();
    }

    public boolean hasPreSound() {
        return index > 0;
    }

    public void playNext() {
        if (hasNextSound()) {
            index++;
        }
    }

    public void playPre() {
        if (hasPreSound()) {
            index--;
        }
    }

    public void play() {
    }

    public void pause() {
    }

    public void stop() {
    }

    /** Never playing: no player runs. */
    public boolean isPlaying() {
        return false;
    }

    public int getDuration() {
        return 0;
    }

    public int getCurrentTrackPlayedDuration() {
        return 0;
    }

    public void seekToByPercent(float percent) {
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.add(listener);
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.remove(listener);
    }
}
