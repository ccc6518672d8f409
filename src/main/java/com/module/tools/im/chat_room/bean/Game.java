/*
 * A Serializable game event that stores seat index, game index and result as Strings, with getters
 * that parse them back to int.
 */
package com.module.tools.im.chat_room.bean;

import java.io.Serializable;

public class Game implements Serializable {
    public String seatIndex, gameIndex, userId;
    public String resultString;

    /**
     * Type codes for the game kinds; TYPE_PICK_MIC_INDEX takes 0.
     */
    public static final int TYPE_LIGHT = 1, TYPE_FINGER_GUSSING = 2, TYPE_BOOM = 3, TYPE_GOLD = 4, TYPE_DICE = 5, TYPE_PICK_MIC_INDEX = 0;
    public long currentTime;


    /**
     * The state argument becomes gameIndex; userId and currentTime stay unset, null and 0
     * respectively.
     */
    public Game(int seatIndex, int state, int resultString) {
        this.seatIndex = String.valueOf(seatIndex);
        this.gameIndex = String.valueOf(state);
        this.resultString = String.valueOf(resultString);
    }

    public int getResult() {
        // Integer.valueOf throws NumberFormatException if setResultString stored text such as
        // "win" or null.
        return Integer.valueOf(resultString);
    }

    public void setResultString(String result) {
        this.resultString = result;
    }

    public int getSeatIndex() {
        return Integer.valueOf(seatIndex);
    }

    public int getGameIndex() {
        return Integer.valueOf(gameIndex);
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = String.valueOf(seatIndex);
    }

    public void setGameIndex(int state) {
        this.gameIndex = String.valueOf(state);
    }
}
