/*
 * Request body that pairs an integer user id with an integer game code.
 */
package com.android.ralrorex.sevenle.network.bean;

public class GameInfoRequest {
    public int userId;
    public int gameCode;
}
