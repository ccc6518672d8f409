/*
 * Serializable record of one game entry: count, name, icon, win rate as a String, an int result
 * code and the list of WarUserInfo participants.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;
import java.util.List;

public class WarRecorderInfo implements Serializable {
    public int num;
    public String gameName;
    public String gameIcon;
    public String winRate;
    public int userResult;
    public String createTime;
    public String coverUrl;
    public int gameCode;
    public List<WarUserInfo> list;
}
