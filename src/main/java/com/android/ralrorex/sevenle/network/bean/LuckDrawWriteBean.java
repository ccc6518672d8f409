package com.android.ralrorex.sevenle.network.bean;

/**
 * Request for a lucky draw in a room.
 */
public class LuckDrawWriteBean {
}
