package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for room create, filled by its caller and posted as JSON.
 */
public class RoomCreateWriteBean {

}
