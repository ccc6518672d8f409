package com.android.ralrorex.sevenle.network.bean;

/**
 * Modify sex as the server sends it.
 */
public class ModifySexBean {

}
