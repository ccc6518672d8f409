package com.android.ralrorex.sevenle.network.bean;

/**
 * An answer envelope: a code (0 is success), its message and a payload of type T, which most
 * callers leave untyped.
 */
public class BaseBean<T> {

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
