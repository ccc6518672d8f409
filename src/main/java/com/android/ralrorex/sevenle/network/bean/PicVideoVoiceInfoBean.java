package com.android.ralrorex.sevenle.network.bean;

/**
 * A picked picture or video file: its path and size, read back when it is uploaded.
 */
public class PicVideoVoiceInfoBean {
    private String path;
    /**
     * height and width stay 0 until set, so a file whose size was never set reports 0 by 0.
     */
    private int height;
    private int width;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
