/*
 * Serializable comment on a post, with ids, author nickname, content, praise count and timestamps.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;

public class CommentBean implements Serializable {
    public int id;
    public int postId;
    public String nickName;
    public String content;
    public String userId;
    public String praiseNum;
    public String createTime;
    public String remark;
}
