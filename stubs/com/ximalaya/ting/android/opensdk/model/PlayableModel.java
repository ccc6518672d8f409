// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk.model.PlayableModel): something playable.
package com.ximalaya.ting.android.opensdk.model;

public class PlayableModel {
    private long dataId;

    public long getDataId() {
        return dataId;
    }
}
