package com.android.ralrorex.sevenle.network.bean;

/**
 * The user agreement as the server sends it; no caller reads its fields yet.
 */
public class AgreementBean {
}
