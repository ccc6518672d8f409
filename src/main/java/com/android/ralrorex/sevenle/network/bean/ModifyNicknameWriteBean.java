package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for modify nickname, filled by its caller and posted as JSON.
 */
public class ModifyNicknameWriteBean {

}
