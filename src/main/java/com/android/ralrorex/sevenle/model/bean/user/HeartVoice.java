/*
 * Voice clip reference: a file URL and a duration.
 */
package com.android.ralrorex.sevenle.model.bean.user;

public class HeartVoice {
    public String fileUrl;
    public int duration;

    public HeartVoice(String fileUrl, Integer duration) {
        this.fileUrl = fileUrl;
        // Unboxes the Integer, so a null duration throws NullPointerException.
        this.duration = duration;
    }
}
