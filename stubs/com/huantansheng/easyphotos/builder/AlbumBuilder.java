// Stand-in for EasyPhotos (com.huantansheng.easyphotos.builder.AlbumBuilder): the album's options; start()
// opens nothing, so no result comes back.
package com.huantansheng.easyphotos.builder;

public class AlbumBuilder {
    public AlbumBuilder setCount(int count) {
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public void start(int requestCode) {
    }
}
