package com.android.ralrorex.sevenle.network.http;

/**
 * A server answer that arrived but carries a result code other than 0; its message is the server's
 * msg text.
 */
public class HttpCodeException extends RuntimeException {

    private final int code;

    /**
     * msg is null when the answer carried no msg, so getMessage can be null.
     */
    public HttpCodeException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
