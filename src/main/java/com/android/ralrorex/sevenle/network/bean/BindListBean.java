/*
 * Holds a user's account binding state: an id, a phone, and five integer flags for phone, WeChat,
 * QQ, authentication and password setup. Values pass through plain getters and setters with no
 * checks. It has the same fields as AuthResultBean plus isSetPassword.
 */
package com.android.ralrorex.sevenle.network.bean;

public class BindListBean {
    private int userId;
    private String phone;
    private int isBindPhone;
    private int isBindWeChat;
    private int isBindQQ;
    private int isAuthentication;
    /**
     * Stored as an int rather than a boolean, so any integer the source supplies is kept as is,
     * and callers must compare it against specific values.
     */
    private int isSetPassword;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(int isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public int getIsBindWeChat() {
        return isBindWeChat;
    }

    public void setIsBindWeChat(int isBindWeChat) {
        this.isBindWeChat = isBindWeChat;
    }

    public int getIsBindQQ() {
        return isBindQQ;
    }

    public void setIsBindQQ(int isBindQQ) {
        this.isBindQQ = isBindQQ;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public int getIsSetPassword() {
        return isSetPassword;
    }

    public void setIsSetPassword(int isSetPassword) {
        this.isSetPassword = isSetPassword;
    }
}
