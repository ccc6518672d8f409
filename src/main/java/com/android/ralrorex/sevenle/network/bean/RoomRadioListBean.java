package com.android.ralrorex.sevenle.network.bean;

/**
 * Room radio list as the server sends it.
 */
public class RoomRadioListBean {

}
