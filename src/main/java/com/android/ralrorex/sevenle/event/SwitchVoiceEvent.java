/*
 * Same shape as SwitchTagEvent: a single int tag set by the constructor.
 */
package com.android.ralrorex.sevenle.event;

public class SwitchVoiceEvent {/*切换音量*/
    public int tag;
    public SwitchVoiceEvent( int tag) {
        this.tag = tag;
    }
}
