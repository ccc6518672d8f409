/*
 * Holds five string values for one reply (commentId, postId, toUserId, userId and content), each
 * set one by one. Any value left unset stays null, and nothing in the class reads the values back.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for reply commend, filled by its caller and posted as JSON.
 */
public class ReplyCommendWriteBean {
    private String commentId;
    private String toUserId;
    private String postId;
    private String content;
    private String userId;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
