/*
 * A serializable holder that keeps the seat index, game index and result as strings, plus three
 * game type constants.
 */
package com.android.ralrorex.sevenle.tools;

import java.io.Serializable;

public class Game implements Serializable {
    public static final int TYPE_LIGHT = 20;
    public static final int TYPE_DICE = 21;
    public static final int TYPE_YAO = 22;

    public String userId;
    public String seatIndex;
    public String gameIndex;
    public String resultString;

    /**
     * Each int becomes its decimal text, so a seat of 3 is stored as "3"; userId is left null
     * here.
     */
    public Game(int seatIndex, int gameIndex, int result) {
        this.seatIndex = String.valueOf(seatIndex);
        this.gameIndex = String.valueOf(gameIndex);
        this.resultString = String.valueOf(result);
    }
}
