package com.android.ralrorex.sevenle.network.bean;

import java.util.List;

/**
 * A new post: its text, topic, who may see it (showStatus), its resources, and when forwarding the
 * chain of forwarded post ids. atMap and forwardMap are JSON maps of mentioned names to user ids.
 */
public class DynamicPublishWriteBean {

    /**
     * The ids in this request are strings, while several other beans hold ids as ints; convert
     * when copying between them.
     */
    private String userId;
    private String content;
    private String topicId;
    /**
     * showStatus and the int fields of Resource hold 0 until set, so a post built without
     * setShowStatus carries 0.
     */
    private int showStatus;
    /**
     * atMap and forwardMap hold JSON text, not maps; callers encode them before setting.
     */
    private String atMap;
    private String forwardMap;
    private List<String> forwardIdList;
    private List<Resource> resourceList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void setAtMap(String atMap) {
        this.atMap = atMap;
    }

    public void setForwardMap(String forwardMap) {
        this.forwardMap = forwardMap;
    }

    /**
     * The list is stored as given, not copied, so later changes to the caller's list show in this
     * bean.
     */
    public void setForwardIdList(List<String> forwardIdList) {
        this.forwardIdList = forwardIdList;
    }

    public void setResourceList(List<Resource> resourceList) {
        this.resourceList = resourceList;
    }

    /**
     * An uploaded file of the post: resourceType 0 picture, 1 voice (with its duration), 2 video.
     */
    public static class Resource {

        private int fileId;
        private int resourceType;
        private String url;
        private String thumbUrl;
        private String coverUrl;
        private int width;
        private int height;
        /**
         * duration is a String here, while chat voice messages keep it as an int.
         */
        private String duration;

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
