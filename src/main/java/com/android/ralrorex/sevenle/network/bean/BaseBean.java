package com.android.ralrorex.sevenle.network.bean;

/**
 * Answer of the requests that return no data of their own: the result code (0 is success), its
 * message, and a payload typed by T where a request declares it.
 */
public class BaseBean<T> {

    /**
     * 0 means success; any other value is a failure, with msg to show.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
