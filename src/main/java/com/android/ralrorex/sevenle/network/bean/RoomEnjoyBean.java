package com.android.ralrorex.sevenle.network.bean;

/**
 * A room face (emoji) entry: its name, resource id and the animation to play.
 */
public class RoomEnjoyBean {
    private String enjoy;
    private String name;
    /**
     * resourceId is an int beside the enjoy and name Strings; all three are set by the caller, not
     * parsed here.
     */
    private int resourceId;

    public String getEnjoy() {
        return enjoy;
    }

    public void setEnjoy(String enjoy) {
        this.enjoy = enjoy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
