/*
 * Serializable summary of a user's game records: profile fields, the overall win rate as a String,
 * a total count and a list of WarRecorderInfo entries.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;
import java.util.List;

public class WarRecorderTotalInfo implements Serializable {
    public int userId;
    public int sex;
    public int level;
    public String thumbIconUrl;
    public String totalWinRate;
    public String nickName;
    public int totalNum;
    public List<WarRecorderInfo> list;
}
