/*
 * Holds one page of topics: list carries the entries and pages the page count. Entry fields are
 * read-only, and topicId is a String, unlike the int userId in other beans here.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.util.List;

/**
 * Topic list with page as the server sends it.
 */
public class TopicListWithPageBean {
    private List<ListBean> list;
    /**
     * An int, so it reads 0 when the answer has no pages key.
     */
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public static class ListBean {
        private String url;
        private String topicName;
        private String description;
        private String joinNum;
        private String topicId;

        public String getUrl() {
            return url;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getDescription() {
            return description;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public String getTopicId() {
            return topicId;
        }
    }
}
