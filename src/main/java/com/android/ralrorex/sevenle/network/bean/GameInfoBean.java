/*
 * Holds one game's details behind getters only, so every field is filled by reflection.
 * getRulesList returns the stored array itself, so a caller that writes into it changes this
 * object.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;

/**
 * A game's details: where its assets download from, its rules images and the user's wins.
 */
public class GameInfoBean implements Serializable {

    private int gameCode;
    private String gameName;
    private String gameCover;
    private String gameLink;
    private int gameMode;
    /**
     * gameMode and gameSource are ints left at 0 when unfilled, so 0 cannot be told apart from a
     * missing value.
     */
    private int gameSource;
    private String gameRules;
    /**
     * rulesList stays null unless filled, so check it before reading its length; gameRules is a
     * separate field and nothing here derives one from the other.
     */
    private String[] rulesList;
    private String assetsURL;
    private String assetsVersion;
    private String commonUrl;
    private String thirdPartyUrl;
    private int victories;

    public int getGameCode() {
        return gameCode;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameCover() {
        return gameCover;
    }

    public String getGameLink() {
        return gameLink;
    }

    public int getGameMode() {
        return gameMode;
    }

    public int getGameSource() {
        return gameSource;
    }

    public String getGameRules() {
        return gameRules;
    }

    public String[] getRulesList() {
        return rulesList;
    }

    public String getAssetsURL() {
        return assetsURL;
    }

    public String getAssetsVersion() {
        return assetsVersion;
    }

    public String getCommonUrl() {
        return commonUrl;
    }

    public String getThirdPartyUrl() {
        return thirdPartyUrl;
    }

    public int getVictories() {
        return victories;
    }
}
