/*
 * One row of a game ranking, with the field names matching the JSON keys in the sample below;
 * GameRankResult groups these rows.
 */
package com.android.ralrorex.sevenle.model.bean.game;

public class GameRank {

    /**
     * thumbIconUrl : CzmQhkNm2Rbk
     * victories : 0
     * userName : 1001
     * onRanking : 0
     * serialNo : 1
     * userId : 1
     */

    public String thumbIconUrl;
    /**
     * Win count for this row; the sample shows 0.
     */
    public int victories;
    public String userName;
    public int onRanking;
    public int serialNo;
    public int userId;
}
