/*
 * Holds an album's id, its small cover address and its title.
 */
package com.android.ralrorex.sevenle.network.bean;

public class RadioVO {
    public int albumId;
    public String coverUrlSmall;
    public String albumTitle;
}
