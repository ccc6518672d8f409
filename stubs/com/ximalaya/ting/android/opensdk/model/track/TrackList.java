// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk.model.track.TrackList): a page of tracks.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.ArrayList;
import java.util.List;

public class TrackList {
    private List<Track> tracks = new ArrayList<>();
    private int totalCount;
    private int totalPage;

    public List<Track> getTracks() {
        return tracks;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
