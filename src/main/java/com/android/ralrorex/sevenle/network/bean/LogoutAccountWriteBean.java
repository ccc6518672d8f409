package com.android.ralrorex.sevenle.network.bean;

/**
 * Request to close the account.
 */
public class LogoutAccountWriteBean {
}
