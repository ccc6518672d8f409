// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk.model.track.Track): one track.
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/**
 * Unlike the SDK's Track, this one has no setters, so each getter gives null or zero.
 */
public class Track extends PlayableModel {
    private String trackTitle;
    private String coverUrlMiddle;
    private String downloadUrl;
    private int duration;
    private int playCount;
    private long createdAt;

    public String getTrackTitle() {
        return trackTitle;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** Length in seconds. */
    public int getDuration() {
        return duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
