/*
 * Plain holder for the head of a socket frame, filled through its setters and read through its
 * getters, with nothing computed.
 */
package com.android.ralrorex.sevenle.network.socket;

/**
 * The head of a socket frame: channel, child command code, user and room.
 */
public class SocketHeadBean {
    private int channel;
    /**
     * A short, so a command code set here must fit in 16 bits, from -32768 to 32767.
     */
    private short child;
    private long userId;
    private long roomId;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public short getChild() {
        return child;
    }

    public void setChild(short child) {
        this.child = child;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRoomId() {
        return roomId;
    }
}
