/*
 * Holds one post with its author's profile fields, text, mentions, topic, resources, forwarded
 * chain and counters, plus two nested types for the post's own resources and for the forwarded
 * post with its resources. Every type here implements Serializable, so a whole post, nested lists
 * included, can go through Java serialization as long as each list instance is itself
 * serializable. Fields with no setter can be filled only by reflection, such as JSON parsing or
 * deserialization.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One post with its author, resources and the post it forwards. The counters are -1 in the copies
 * screens post to say "unchanged".
 */
public class DynamicDetailBean implements Serializable {

    /**
     * Only id, praiseNum, commentNum, forwardNum and isPraise have setters, so these are the only
     * values code can change on a post it already holds without reflection.
     */
    private int id;
    /**
     * userId is an int, while the request beans in this package carry user ids as Strings, so
     * comparing the two needs String.valueOf or Integer.parseInt.
     */
    private int userId;
    private String nickName;
    private String remark;
    private String thumbIconUrl;
    /**
     * The code here does not interpret these int flags, and Java leaves them at 0 when they are
     * not filled, so a 0 cannot be told apart from a missing value.
     */
    private int sex;
    private int level;
    private int vip;
    private int isMember;
    private String iconFrame;
    private String content;
    /**
     * Kept as the received text; nothing here parses it, so formatting or ordering by it is up to
     * the caller.
     */
    private String createTime;
    /**
     * atMap and forwardMap stay raw strings, so a caller must parse them before looking up a name.
     */
    private String atMap;
    private String forwardMap;
    /**
     * These ids are Strings while id and rootId are ints, so a membership test needs a conversion
     * first, for example contains(String.valueOf(42)).
     */
    private List<String> forwardIdList;
    /**
     * Stays null, not empty, unless filled, so check it before iterating.
     */
    private List<ResourceBean> resourceList;
    /**
     * rootId and rootPost are separate fields that nothing here keeps in step; rootPost stays null
     * whenever it was not filled.
     */
    private int rootId;
    private RootPostBean rootPost;
    private String topicId;
    private String topicName;
    /**
     * praiseNum and isPraise have separate setters that store any int without checks, and nothing
     * here keeps them consistent.
     */
    private int praiseNum;
    private int commentNum;
    private int forwardNum;
    private int isPraise;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getLevel() {
        return level;
    }

    public int getVip() {
        return vip;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getIconFrame() {
        return iconFrame;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAtMap() {
        return atMap;
    }

    public String getForwardMap() {
        return forwardMap;
    }

    public List<String> getForwardIdList() {
        return forwardIdList;
    }

    public List<ResourceBean> getResourceList() {
        return resourceList;
    }

    public int getRootId() {
        return rootId;
    }

    public RootPostBean getRootPost() {
        return rootPost;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * One picture, video, voice clip or activity card (resourceType 3) of the post.
     */
    public static class ResourceBean implements Serializable {

        /**
         * Same eleven field names and types as DynamicResource, so the same JSON fills either, yet
         * Java treats the two as unrelated types and will not cast one to the other.
         */
        private int id;
        private int resourceType;
        private String url;
        private String thumbUrl;
        private String coverUrl;
        /**
         * An aspect ratio needs a cast first: 1920 / 1080 is 1 in int arithmetic, and a width of
         * 0, the default when unfilled, makes int division throw ArithmeticException.
         */
        private int width;
        private int height;
        /**
         * duration is text here, unlike the int duration of chat voice messages, so parse it
         * before any arithmetic.
         */
        private String duration;
        private String title;
        private String description;
        /**
         * title, description and link have getters only, while every field above them also has a
         * setter.
         */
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
    }

    /**
     * The post this one forwards.
     */
    public static class RootPostBean implements Serializable {

        private int id;
        private int userId;
        private String nickName;
        private String content;
        /**
         * Inside RootPostBean the name ResourceBean resolves to the nested
         * RootPostBean.ResourceBean declared below, not to DynamicDetailBean.ResourceBean, so
         * items in this list and in the outer post's list are different types.
         */
        private List<ResourceBean> resourceList;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public List<ResourceBean> getResourceList() {
            return resourceList;
        }

        public static class ResourceBean implements Serializable {

            private int id;
            private int resourceType;
            private String url;
            private String thumbUrl;
            private String coverUrl;
            private int width;
            private int height;
            private String duration;
            private String title;
            private String description;
            private String link;

            public int getId() {
                return id;
            }

            public int getResourceType() {
                return resourceType;
            }

            public String getUrl() {
                return url;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public String getDuration() {
                return duration;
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
        }
    }
}
