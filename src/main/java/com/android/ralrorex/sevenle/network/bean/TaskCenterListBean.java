package com.android.ralrorex.sevenle.network.bean;

import java.util.List;

public class TaskCenterListBean {
    private String pages;
    private List<ListBean> list;

    public String getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String isGot;
        private String exp;
        private String gold;
        private String backgroundUrl;
        private String code;
        private String toFinishPath;

        public String getTitle() {
            return title;
        }

        public String getIsGot() {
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

        public String getCode() {
            return code;
        }

        public String getToFinishPath() {
            return toFinishPath;
        }
    }
}
