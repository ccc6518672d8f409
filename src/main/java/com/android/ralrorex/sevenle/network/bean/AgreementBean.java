package com.android.ralrorex.sevenle.network.bean;

/**
 * The user agreement as the server sends it: the page's HTML, shown by AgreementActivity.
 */
public class AgreementBean {
    /**
     * HTML text, given to a WebView as text/html in utf-8.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
