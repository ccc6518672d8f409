/*
 * Holds the server's WeChat pay order: partner, prepay id, package, nonce, time stamp and
 * signature are read-only, while jump_scheme has only a setter.
 */
package com.android.ralrorex.sevenle.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's WeChat pay order, the fields the WeChat pay request is built from.
 */
public class WeChatPayBean {
    private String partnerId;
    private String prepayId;
    /**
     * Package is a Java keyword, so the JSON key package maps to packageX through SerializedName;
     * the field can be renamed, but the annotation must stay.
     */
    @SerializedName("package")
    private String packageX;
    private String nonceStr;
    /**
     * The time stamp is a String, so it is passed on as the server wrote it.
     */
    private String timeStamp;
    private String paySign;
    private String jump_scheme;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setJump_scheme(String jump_scheme) {
        this.jump_scheme = jump_scheme;
    }
}
