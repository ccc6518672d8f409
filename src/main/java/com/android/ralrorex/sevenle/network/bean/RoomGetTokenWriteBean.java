package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for room get token, filled by its caller and posted as JSON.
 */
public class RoomGetTokenWriteBean {

}
