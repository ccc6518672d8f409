/*
 * Holds the banner entries, each a fileUrl and linkUrl pair with getters only; list stays null
 * rather than empty unless filled.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The banner activities.
 */
public class GetActivityBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String fileUrl;
        private String linkUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
