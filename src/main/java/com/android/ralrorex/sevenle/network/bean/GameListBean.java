/*
 * Holds one page of games: the page count and a list of ListBean entries, each with a game's code,
 * name, images, link, mode and count, read through getters.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of games.
 */
public class GameListBean implements Serializable {

    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One game; screens add a blank entry with gameCode -1 to fill a row.
     */
    public static class ListBean implements Serializable {

        /**
         * gameCode is the only ListBean field with a setter, which is what makes the blank -1
         * entry possible; every other field of such an entry stays null or 0.
         */
        private int gameCode;
        private String gameName;
        private String gameCover;
        private String gameLink;
        private int gameMode;
        private int gameNum;
        private String homeImg;
        /**
         * homeColor is kept as text that nothing here parses, so a bad value shows up only where a
         * caller converts it.
         */
        private String homeColor;

        public int getGameCode() {
            return gameCode;
        }

        public void setGameCode(int gameCode) {
            this.gameCode = gameCode;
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

        public int getGameNum() {
            return gameNum;
        }

        public String getHomeImg() {
            return homeImg;
        }

        public String getHomeColor() {
            return homeColor;
        }
    }
}
