package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for sign get gold, filled by its caller and posted as JSON.
 */
public class SignGetGoldWriteBean {

}
