/*
 * Holds one like request; the caller sets each field through its setter, and only giveOrCancel can
 * be read back.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Request to like (giveOrCancel 1) or unlike (0) a post (type 0), a comment (1) or a reply (2).
 */
public class LikeWriteBean {

    /**
     * userId and postId are Strings while toUserId, commentId and replyId are ints, so callers
     * pass each in its own type.
     */
    private String userId;
    private int toUserId;
    private String postId;
    private int commentId;
    private int replyId;
    private int type;
    private int giveOrCancel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The only getter, so code holding the request can check whether it gives or cancels the like.
     */
    public int getGiveOrCancel() {
        return giveOrCancel;
    }

    public void setGiveOrCancel(int giveOrCancel) {
        this.giveOrCancel = giveOrCancel;
    }
}
