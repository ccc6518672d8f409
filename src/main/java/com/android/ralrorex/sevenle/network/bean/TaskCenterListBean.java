/*
 * Holds one page of task-center entries: pages is the page count, and each entry in list has a
 * title, a got flag, reward amounts, an image, an int code and a path. Each field has a getter and
 * no setter.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.util.List;

/**
 * Task center list as the server sends it.
 */
public class TaskCenterListBean {
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private int isGot;
        /**
         * Exp and gold are strings, so the rewards reach callers exactly as the server formats
         * them.
         */
        private String exp;
        private String gold;
        private String backgroundUrl;
        private int code;
        /**
         * A path string with no format checked by this class.
         */
        private String toFinishPath;

        public String getTitle() {
            return title;
        }

        public int getIsGot() {
            return isGot;
        }

        public String getExp() {
            return exp;
        }

        public String getGold() {
            return gold;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public int getCode() {
            return code;
        }

        public String getToFinishPath() {
            return toFinishPath;
        }
    }
}
