/*
 * Carries one int type, assigned by the constructor and public thereafter.
 */
package com.android.ralrorex.sevenle.event;

public class DyLoadMoreEvent {/*动态--loadmore*/
    public int type;

    public DyLoadMoreEvent(int type) {
        this.type = type;
    }
}
