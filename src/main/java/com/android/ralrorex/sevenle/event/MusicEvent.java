/*
 * Holds a refresh flag and an int position, both required by the only constructor.
 */
package com.android.ralrorex.sevenle.event;

public class MusicEvent {/*更新列表*/
    public boolean refresh;
    public int position;//更新子条目

    public MusicEvent(boolean refresh,int position) {
        this.refresh = refresh;
        this.position = position;
    }
}
