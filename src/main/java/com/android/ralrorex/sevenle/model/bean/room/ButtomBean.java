/*
 * Pairs an int resource id with a display name. Both are public and set only by the constructor.
 */
package com.android.ralrorex.sevenle.model.bean.room;

public class ButtomBean {
    public int resId;
    public String name;

    public ButtomBean(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }
}
