/*
 * Holds four lists of labels, each a nested type with an int id and a name, in one Serializable
 * object so the whole set can be passed on at once. The lists have no setters, so they stay null
 * until something fills the fields.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The common labels: game sorts, room themes, room types and the kinds of room bans.
 */
public class LabelBean implements Serializable {

    private List<GameSortBean> gameSort;
    private List<RoomThemeBean> roomTheme;
    private List<RoomType> roomType;
    private List<RoomBannedTypeBean> roomBannedType;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this object
     * too.
     */
    public List<GameSortBean> getGameSort() {
        return gameSort;
    }

    public List<RoomThemeBean> getRoomTheme() {
        return roomTheme;
    }

    public List<RoomType> getRoomType() {
        return roomType;
    }

    public List<RoomBannedTypeBean> getRoomBannedType() {
        return roomBannedType;
    }

    public static class GameSortBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Changes only the name; id keeps its first value because GameSortBean has no id setter.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    public static class RoomThemeBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        /**
         * Unlike GameSortBean, a room theme's id can be changed after it is read.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same shape as RoomThemeBean, with setters for both id and name.
     */
    public static class RoomType implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Read-only: id and name have getters but no setters.
     */
    public static class RoomBannedTypeBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
