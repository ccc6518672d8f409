/*
 * Carries one boolean show, set by its single constructor.
 */
package com.android.ralrorex.sevenle.event;

public class VolumeEvent {/*显示音量条*/
    public boolean show;

    public VolumeEvent(boolean show) {
        this.show = show;
    }
}
