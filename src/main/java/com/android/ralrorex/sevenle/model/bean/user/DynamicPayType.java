/*
 * Serializable payment option: an extra string, an int pay type and an int sort key.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class DynamicPayType implements Serializable {
    public String payExtra;
    public int payType;
    public int sort;
}
