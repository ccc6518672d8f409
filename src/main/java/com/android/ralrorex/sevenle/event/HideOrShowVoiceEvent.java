/*
 * Carries a single int status, set once in the constructor.
 */
package com.android.ralrorex.sevenle.event;

public class HideOrShowVoiceEvent {/*静音*/
    public int status;

    public HideOrShowVoiceEvent(int status) {
        this.status = status;
    }
}
