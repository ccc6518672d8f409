package com.android.ralrorex.sevenle.network.bean;

/**
 * A picture to show in the browser: its size and address.
 */
public class PicBrowseResource {
    /**
     * width and height are fixed at construction and have no getters; only url is read back.
     */
    private int width;
    private int height;
    private String url;

    public PicBrowseResource(int width, int height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
