package com.android.ralrorex.sevenle.network.socket;

/**
 * Socket game mc message as the socket client hands it to the screens.
 */
public class SocketGameMcBean {
    /**
     * Reads 0 when never set, like any int field.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
