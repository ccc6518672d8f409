/*
 * Holds a played duration and a total duration as longs; the constructor takes the played value
 * first, the reverse of the field order.
 */
package com.android.ralrorex.sevenle.event;

public class UpdateProgresRadioEvent {/*更新播放进度*/
    public long duration;
    public long currentTrackPlayedDuration;
    public UpdateProgresRadioEvent(long currentTrackPlayedDuration,long duration) {
        this.duration = duration;
        this.currentTrackPlayedDuration = currentTrackPlayedDuration;
    }
}
