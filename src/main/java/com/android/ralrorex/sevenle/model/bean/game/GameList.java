/*
 * Public-field holder that pairs a game code with its name and cover string.
 */
package com.android.ralrorex.sevenle.model.bean.game;

public class GameList {
    public String gameCover;
    public int gameCode;
    public String gameName;
}
