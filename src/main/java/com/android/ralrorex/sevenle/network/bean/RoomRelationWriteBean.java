package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for room relation, filled by its caller and posted as JSON.
 */
public class RoomRelationWriteBean {
    /**
     * fromId and toId are Strings but userId is an int, so the three ids are set from different
     * forms.
     */
    private String fromId;
    private int relation;
    private int userId;
    private String toId;
    private int type;

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
