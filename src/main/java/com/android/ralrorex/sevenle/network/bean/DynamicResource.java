/*
 * Holds one resource of a post as a standalone serializable type with the same eleven fields as
 * DynamicDetailBean.ResourceBean. Every field except title and description has a setter, so code
 * can build or edit a resource by hand.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;

/**
 * One picture, video, voice clip (url ends in .amr) or activity card (resourceType 3) of a post.
 */
public class DynamicResource implements Serializable {

    private int id;
    private int resourceType;
    private String url;
    private String thumbUrl;
    private String coverUrl;
    private int width;
    private int height;
    /**
     * duration is a String, so convert it before arithmetic: Integer.parseInt("15") gives 15,
     * while a null or non-numeric value throws NumberFormatException.
     */
    private String duration;
    private String title;
    private String description;
    private String link;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    /**
     * link is the only one of the last three fields with a setter.
     */
    public void setLink(String link) {
        this.link = link;
    }
}
