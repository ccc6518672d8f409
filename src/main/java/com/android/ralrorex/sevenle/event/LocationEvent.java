/*
 * Wraps one location string; the constructor stores it unchanged, null included.
 */
package com.android.ralrorex.sevenle.event;

public class LocationEvent {/*显示位置*/
    public String location;

    public LocationEvent(String location) {
        this.location = location;
    }
}
