/*
 * Carries the four sound-effect settings as public mutable fields, each assigned once from the
 * matching constructor argument.
 */
package com.android.ralrorex.sevenle.event;

public class AudioEffectEvent {/*播放音效*/
    public int soundId;
    public String filePath;
    public int cycles;
    public boolean publish;

    public AudioEffectEvent(int soundId, String filePath, int cycles, boolean publish) {
        this.soundId = soundId;
        this.filePath = filePath;
        this.cycles = cycles;
        this.publish = publish;
    }
}
