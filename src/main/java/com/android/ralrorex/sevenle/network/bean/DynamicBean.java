/*
 * Holds one feed post as parsed from JSON. Unlike the response beans in this package, it has no
 * getData and no decryption step. It implements Serializable, so the types it holds,
 * DynamicResource, DynamicRootPostBean, CommentBean and TopicDetailBean, must also be serializable
 * for that to work. The counters and the like flag have setters for in-place updates. The marker
 * flags and topicDetailBean let one list mix posts with header and block rows.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One post in a feed. atMap and forwardMap are JSON maps of the names mentioned in the content to
 * their user ids. Lists also hold blank entries that only mark the topic header (topicItem,
 * topicDetailBean) or the nearby-people block (nearbyItem).
 */
public class DynamicBean implements Serializable {

    private int id;
    private int userId;
    private String nickName;
    private String remark;
    private String thumbIconUrl;
    private int sex;
    private int level;
    private int vip;
    private int isMember;
    private String iconFrame;
    private String content;
    private String createTime;
    /**
     * These are Strings, not maps: callers parse the JSON themselves, and the setters store
     * whatever text they are given without checking it.
     */
    private String atMap;
    private String forwardMap;
    private List<String> forwardIdList;
    private List<DynamicResource> resourceList;
    /**
     * rootId and rootPost have getters only, so they keep the values set when the JSON was parsed.
     */
    private int rootId;
    private DynamicRootPostBean rootPost;
    private String topicId;
    private String topicName;
    /**
     * None of the counter setters checks range. A caller that lowers praiseNum from 0 by one
     * stores -1, and the getter returns it unchanged.
     */
    private int praiseNum;
    private int commentNum;
    private int forwardNum;
    private int isPraise;
    /**
     * commentList, resourceList and forwardIdList are null when their keys are missing from the
     * JSON, so check them before iterating.
     */
    private List<CommentBean> commentList;
    /**
     * Set through setTopicDetailBean on the topic header entry. Posts parsed from JSON leave it
     * null unless the JSON has a topicDetailBean key.
     */
    private TopicDetailBean topicDetailBean;
    /**
     * Both flags default to false, so a post parsed from JSON counts as an ordinary post unless a
     * caller sets a flag. A marker built with new DynamicBean() has every other field null or 0.
     */
    private boolean topicItem;
    private boolean nearbyItem;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getRemark() {
        return remark;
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

    public void setSex(int sex) {
        this.sex = sex;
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

    public void setIconFrame(String iconFrame) {
        this.iconFrame = iconFrame;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAtMap() {
        return atMap;
    }

    public void setAtMap(String atMap) {
        this.atMap = atMap;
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

    public List<DynamicResource> getResourceList() {
        return resourceList;
    }

    public int getRootId() {
        return rootId;
    }

    public DynamicRootPostBean getRootPost() {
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

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public TopicDetailBean getTopicDetailBean() {
        return topicDetailBean;
    }

    public void setTopicDetailBean(TopicDetailBean topicDetailBean) {
        this.topicDetailBean = topicDetailBean;
    }

    public boolean isTopicItem() {
        return topicItem;
    }

    public void setTopicItem(boolean topicItem) {
        this.topicItem = topicItem;
    }

    public boolean isNearbyItem() {
        return nearbyItem;
    }

    /**
     * Has no link to topicItem: setting one flag does not clear the other, so a caller must keep
     * them from both being true.
     */
    public void setNearbyItem(boolean nearbyItem) {
        this.nearbyItem = nearbyItem;
    }
}
