package com.module.tools.network.bean;

import java.io.Serializable;

/**
 * The envelope of every server answer: a result code (0 is success), its message, and the data,
 * which travels encrypted under the signature until HttpUtil decrypts it in place.
 */
public class BaseHttpResponse implements Serializable {

    /**
     * 0 is success and 1010 is an invalid login (see BaseStringCallback). Any other code is passed
     * to the caller as a failure.
     */
    public int code;
    public String msg;
    public String data;
    public long signature;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
