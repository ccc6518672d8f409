/*
 * Holds a single count that HttpResponseBageNum parses its payload into.
 */
package com.android.ralrorex.sevenle.model.bean.user;

public class BageNum {
    public int num ;
}
