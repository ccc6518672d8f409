/*
 * Models a paged feed: pages and total frame a list of DynamicBean items, while the nested types
 * describe a single post. ListBean holds a post's author, text, counters, media and comments. When
 * a post forwards another, rootPost carries that original with its own Resource type. CommentBean
 * and the Resource classes are plain holders, and this class does no decoding of its own.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.util.List;

/**
 * Square as the server sends it.
 */
public class SquareBean {
    private int pages;
    /**
     * The list elements are typed as DynamicBean, not as the nested ListBean.
     */
    private List<DynamicBean> list;
    /**
     * total and pages come straight from the server and are not derived from the list size.
     */
    private int total;

    public int getPages() {
        return pages;
    }

    public List<DynamicBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * CommentBean uses public fields with no accessors; all four are Strings, userId included.
     */
    public static class CommentBean {
        public String content;
        public String remark;
        public String nickName;
        public String userId;
    }

    /**
     * ListBean mixes read-only values with setters for the author's userId and nickName, the
     * content, the forward and at maps, the praise flag, the counters and nearbyItem, so those can
     * be changed in place after parsing.
     */
    public static class ListBean {
        private int id;
        private int userId;
        /**
         * rootPost and rootId describe the forwarded original; ListBean itself never checks that
         * they agree.
         */
        private ListBean.RootPostBean rootPost;
        /**
         * forwardMap and atMap are kept as raw Strings, and nothing here parses them.
         */
        private String forwardMap;
        /**
         * forwardIdList is read-only here and holds ids as Strings, while id and userId are ints.
         */
        private List<String> forwardIdList;
        private String nickName;
        private String atMap;
        private String topicId;
        private String topicName;
        private String content;
        /**
         * isPraise is an int flag paired with praiseNum. setIsPraise and setPraiseNum are separate
         * calls, so keeping them in step is up to the caller.
         */
        private int isPraise;
        /**
         * resourceList uses ListBean.Resource, while rootPost's list uses RootPostBean.Resource.
         */
        private List<Resource> resourceList;
        /**
         * nearbyItem defaults to false and can be set after parsing.
         */
        private boolean nearbyItem;
        /**
         * praiseNum, forwardNum and commentNum are plain ints that start at 0 when missing and
         * change only through their setters.
         */
        private int praiseNum;
        private int forwardNum;
        private int commentNum;
        /**
         * isMember and vip are read-only int flags, and their values are not interpreted here.
         */
        private int isMember;
        private int vip;
        private int rootId;
        /**
         * commentList holds CommentBean entries; commentNum is a separate int and is not
         * recomputed from the list.
         */
        private List<CommentBean> commentList;
        private String thumbIconUrl;
        private String remark;
        private int sex;
        private int level;
        /**
         * createTime stays a String, and no date parsing happens here.
         */
        private String createTime;
        private String iconFrame;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public ListBean.RootPostBean getRootPost() {
            return rootPost;
        }

        public String getForwardMap() {
            return forwardMap;
        }

        public void setForwardMap(String forwardMap) {
            this.forwardMap = forwardMap;
        }

        public List<String> getForwardIdList() {
            return forwardIdList;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAtMap() {
            return atMap;
        }

        public void setAtMap(String atMap) {
            this.atMap = atMap;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public List<Resource> getResourceList() {
            return resourceList;
        }

        public boolean isNearbyItem() {
            return nearbyItem;
        }

        public void setNearbyItem(boolean nearbyItem) {
            this.nearbyItem = nearbyItem;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getForwardNum() {
            return forwardNum;
        }

        public void setForwardNum(int forwardNum) {
            this.forwardNum = forwardNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getIsMember() {
            return isMember;
        }

        public int getVip() {
            return vip;
        }

        public int getRootId() {
            return rootId;
        }

        public List<CommentBean> getCommentList() {
            return commentList;
        }

        public String getThumbIconUrl() {
            return thumbIconUrl;
        }

        public String getRemark() {
            return remark;
        }

        public int getSex() {
            return sex;
        }

        public int getLevel() {
            return level;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIconFrame() {
            return iconFrame;
        }

        /**
         * ListBean.Resource is one media item on a post: url, thumbUrl, coverUrl, link, a
         * resourceType int, a duration String, and int width and height. Most fields are settable.
         */
        public static class Resource {
            private String url;
            private String title;
            private String description;
            private String thumbUrl;
            private String link;
            private int resourceType;
            private String duration;
            /**
             * width and height default to 0 when absent, so any ratio computed from them needs a
             * zero check.
             */
            private int width;
            private int height;
            private String coverUrl;
            private int id;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public void setThumbUrl(String thumbUrl) {
                this.thumbUrl = thumbUrl;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public int getResourceType() {
                return resourceType;
            }

            public void setResourceType(int resourceType) {
                this.resourceType = resourceType;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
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

            /**
             * coverUrl and id have setters but no getters in this class.
             */
            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * RootPostBean is the forwarded original: its content, author nickName, userId, id and
         * resources, all read-only.
         */
        public static class RootPostBean {
            private String content;
            private String nickName;
            private List<Resource> resourceList;
            private int id;
            private int userId;

            public String getContent() {
                return content;
            }

            public String getNickName() {
                return nickName;
            }

            public List<Resource> getResourceList() {
                return resourceList;
            }

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            /**
             * This Resource is a different class from ListBean.Resource, although it has the same
             * fields. The two are not interchangeable, so code moving media between them must copy
             * field by field.
             */
            public static class Resource {
                private int resourceType;
                private String url;
                private String duration;
                private String coverUrl;
                private int height;
                private int id;
                private String thumbUrl;
                private int width;
                private String title;
                private String description;
                private String link;

                public int getResourceType() {
                    return resourceType;
                }

                public String getUrl() {
                    return url;
                }

                public String getDuration() {
                    return duration;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public int getHeight() {
                    return height;
                }

                public int getId() {
                    return id;
                }

                public String getThumbUrl() {
                    return thumbUrl;
                }

                public int getWidth() {
                    return width;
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
                 * setLink is the only setter in RootPostBean and its Resource.
                 */
                public void setLink(String link) {
                    this.link = link;
                }
            }
        }
    }
}
