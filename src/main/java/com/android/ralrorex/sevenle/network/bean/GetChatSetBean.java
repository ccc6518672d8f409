package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;

/**
 * Chat settings with one user: blacklisted, pinned to the top, do not disturb, and the remark name.
 */
public class GetChatSetBean implements Serializable {

    private String remark;
    /**
     * flagBlack, flagTop and notDisturb are int flags; nothing here limits them to 0 and 1.
     */
    private int flagBlack;
    private int flagTop;
    private int notDisturb;

    public String getRemark() {
        return remark;
    }

    public int getFlagBlack() {
        return flagBlack;
    }

    public int getFlagTop() {
        return flagTop;
    }

    public int getNotDisturb() {
        return notDisturb;
    }
}
