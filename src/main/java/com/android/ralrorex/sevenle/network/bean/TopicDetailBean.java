/*
 * Holds one topic's details: image URL, name, description and two counts. Each field has a getter
 * and no setter.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Topic detail as the server sends it.
 */
public class TopicDetailBean {
    private String url;
    private String topicName;
    /**
     * The join and post counts are strings, so they must be parsed before any numeric use.
     */
    private String joinNum;
    private String postNum;
    private String description;

    public String getUrl() {
        return url;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public String getPostNum() {
        return postNum;
    }

    public String getDescription() {
        return description;
    }
}
