/*
 * Public fields for a user's id, phone, and integer binding and authentication flags.
 */
package com.android.ralrorex.sevenle.network.bean;

public class AuthResultBean {
    public int userId;
    public String phone;
    public int isBindPhone;
    public int isBindWeChat;
    public int isBindQQ;
    public int isAuthentication;
}
