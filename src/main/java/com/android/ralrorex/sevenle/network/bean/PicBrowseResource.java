package com.android.ralrorex.sevenle.network.bean;

public class PicBrowseResource {
    private String url;

    public String getUrl() {
        return url;
    }
}
