/*
 * Serializable record of a room id together with a game name and a game code.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;

public class PlayStatus implements Serializable {
    public int roomId;
    public String gameName;
    public String gameCode;
}
