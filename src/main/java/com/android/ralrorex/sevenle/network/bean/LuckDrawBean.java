/*
 * Nests two types for a draw's result: WinningBean for a winner and TargetBean for an entrant,
 * each with a user id, nickname, avatar address and sex. The outer DataBean declares no fields, so
 * it only groups them. Both inner types are Serializable and have setters for every field but sex.
 */
package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;

/**
 * Answer to a room lucky draw; the winners and the entrants are what the room shows afterwards.
 */
public class LuckDrawBean extends BaseHttpResponse {

    /**
     * Declares no fields, so an instance of it carries no data of its own.
     */
    public static class DataBean implements Serializable {

        /**
         * Adds isInScroll to the server fields; it is public with no setter, so code changes it
         * directly, and it starts false.
         */
        public static class WinningBean implements Serializable {

            private int userId;
            private String nickName;
            private String thumbIconUrl;
            /**
             * sex has a getter only, so it keeps the value the object was filled with, 0 by
             * default.
             */
            private int sex;
            /**
             * Set while the popup scrolls the entrants' faces before this winner shows.
             */
            public boolean isInScroll;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getThumbIconUrl() {
                return thumbIconUrl;
            }

            public void setThumbIconUrl(String thumbIconUrl) {
                this.thumbIconUrl = thumbIconUrl;
            }

            public int getSex() {
                return sex;
            }
        }

        /**
         * Same fields and accessors as WinningBean but without the scroll flag.
         */
        public static class TargetBean implements Serializable {

            private int userId;
            private String nickName;
            private String thumbIconUrl;
            private int sex;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getThumbIconUrl() {
                return thumbIconUrl;
            }

            public void setThumbIconUrl(String thumbIconUrl) {
                this.thumbIconUrl = thumbIconUrl;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
