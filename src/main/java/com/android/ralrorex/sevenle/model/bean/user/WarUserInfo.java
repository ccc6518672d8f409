/*
 * Participant entry inside WarRecorderInfo.list, holding user id, name, icon, sort and result.
 */
package com.android.ralrorex.sevenle.model.bean.user;

public class WarUserInfo {
    public int userId;
    public String userName;
    public String thumbIconUrl;
    public int sort;
    public int result;
}
