package com.android.ralrorex.sevenle.network.socket;

public class SocketGameMcBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
