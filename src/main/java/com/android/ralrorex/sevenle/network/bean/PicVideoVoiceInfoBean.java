package com.android.ralrorex.sevenle.network.bean;

public class PicVideoVoiceInfoBean {
    private String path;
    private String height;
    private String width;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
