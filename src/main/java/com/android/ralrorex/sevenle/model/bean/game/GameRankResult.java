/*
 * Result that HttpResponseGameRank.getDataBean builds: the ranking rows plus a separate personal
 * row.
 */
package com.android.ralrorex.sevenle.model.bean.game;

import java.util.List;

public class GameRankResult {
    public List<GameRank> ranking;

    public GameRank personal;
}
