/*
 * Carries isShow as an int rather than a boolean, set by the constructor.
 */
package com.android.ralrorex.sevenle.event;

public class ShowMusicPopEvent {/*点歌是否显示红色角标*/
    public int isShow;

    public ShowMusicPopEvent(int isShow) {
        this.isShow = isShow;
    }
}
