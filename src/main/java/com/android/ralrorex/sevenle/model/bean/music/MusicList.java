/*
 * Serializable wrapper that carries a list of Music tracks. The list starts empty instead of null.
 */
package com.android.ralrorex.sevenle.model.bean.music;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MusicList implements Serializable {

    public List<Music> data = new ArrayList<>();
}
