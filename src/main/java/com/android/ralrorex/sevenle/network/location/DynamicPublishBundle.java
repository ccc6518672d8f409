/*
 * Serializable bean that carries the data for publishing a dynamic: topic id and name, text
 * content, forwarding fields (dynamic id, owner user id, publisher name, root flag, id list) and
 * two ForwardMapBean holders. It only carries values. Each accessor reads or writes one field with
 * no checks, so null and empty values pass through unchanged. Java serialization of a bundle also
 * serializes the nested ForwardMapBean objects, so whatever is stored in their maps must be
 * serializable.
 */
package com.android.ralrorex.sevenle.network.location;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DynamicPublishBundle implements Serializable {
    private String topicId;
    private String topicName;
    private String content;
    private ForwardMapBean forwardMap;
    private List<String> forwardIdList;
    /**
     * Defaults to false when never set. The accessors are named isRootDynamic and setRootDynamic.
     */
    private boolean isRootDynamic;
    private String dynamicId;
    private String dynamicUserId;
    private String dynamicPublisherName;
    /**
     * Uses the same ForwardMapBean type as forwardMap, so it has its own inner forwardMap and
     * atMap. Which inner map gets filled is left to the caller.
     */
    private ForwardMapBean atMap;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ForwardMapBean getForwardMap() {
        return forwardMap;
    }

    public void setForwardMap(ForwardMapBean forwardMap) {
        this.forwardMap = forwardMap;
    }

    public List<String> getForwardIdList() {
        return forwardIdList;
    }

    public void setForwardIdList(List<String> forwardIdList) {
        this.forwardIdList = forwardIdList;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicUserId() {
        return dynamicUserId;
    }

    public void setDynamicUserId(String dynamicUserId) {
        this.dynamicUserId = dynamicUserId;
    }

    public String getDynamicPublisherName() {
        return dynamicPublisherName;
    }

    public void setDynamicPublisherName(String dynamicPublisherName) {
        this.dynamicPublisherName = dynamicPublisherName;
    }

    public boolean isRootDynamic() {
        return isRootDynamic;
    }

    public void setRootDynamic(boolean rootDynamic) {
        isRootDynamic = rootDynamic;
    }

    public ForwardMapBean getAtMap() {
        return atMap;
    }

    public void setAtMap(ForwardMapBean atMap) {
        this.atMap = atMap;
    }

    /**
     * Static, so it can be created and serialized without an outer bundle. Its maps have String
     * keys and Object values, so every stored value must be serializable at runtime or serializing
     * the bundle throws NotSerializableException.
     */
    public static class ForwardMapBean implements Serializable {
        private Map<String, Object> forwardMap;
        private Map<String, Object> atMap;

        public Map<String, Object> getForwardMap() {
            return forwardMap;
        }

        public void setForwardMap(Map<String, Object> forwardMap) {
            this.forwardMap = forwardMap;
        }

        public Map<String, Object> getAtMap() {
            return atMap;
        }

        public void setAtMap(Map<String, Object> atMap) {
            this.atMap = atMap;
        }
    }
}
