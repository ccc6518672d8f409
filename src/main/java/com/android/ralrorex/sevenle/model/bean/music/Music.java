/*
 * Serializable holder for one music track: its id, title, album, artist and file path, plus a
 * selection flag. The constructor sets all of these public fields at once.
 */
package com.android.ralrorex.sevenle.model.bean.music;

import java.io.Serializable;

public class Music implements Serializable {

    public int id;
    public String title;
    public String path;
    public String album;
    public String artist;
    public boolean select;

    /**
     * The parameter order is title, album, artist, path, which is not the order the fields are
     * declared in. Callers must pass path last, after artist.
     */
    public Music(int id, String title, String album, String artist, String path, boolean select) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.album = album;
        this.artist = artist;
        this.select = select;
    }
}
