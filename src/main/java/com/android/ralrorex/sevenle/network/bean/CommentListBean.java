/*
 * Reads a page of a post's comments. getData turns the response's data field into a DataBean that
 * holds the page count and one ListBean per comment, decrypting the field unless it starts with
 * "{" or "[". Each ListBean carries the author, the text, its like state and reply fields with a
 * reply count. Only isPraise and praiseNum have setters, so the like state can be changed on the
 * parsed objects in place.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A page of comments on a post, each with its latest reply.
 */
public class CommentListBean extends BaseHttpResponse {

    private DataBean dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public DataBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            // A later successful call assigns a new parse result to dataBean. Edits made through
            // setIsPraise or setPraiseNum on earlier objects are not carried over by this method.
            dataBean = JsonUtil.getBean(json, new TypeToken<DataBean>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean implements Serializable {

        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One comment; isPraise is 1 when the current user liked it.
         */
        public static class ListBean implements Serializable {

            private int id;
            private int postId;
            private int userId;
            private String nickName;
            private String remark;
            private String thumbIconUrl;
            private int sex;
            private String content;
            private String createTime;
            private int isPraise;
            private int praiseNum;
            /**
             * When the JSON omits the reply fields, the reply strings stay null and replyNum stays
             * 0. Check replyNum or null before showing a reply line.
             */
            private String replyContent;
            private String replyNickName;
            private String replyRemark;
            private int replyNum;

            public int getId() {
                return id;
            }

            public int getPostId() {
                return postId;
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

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getIsPraise() {
                return isPraise;
            }

            /**
             * Nothing here keeps isPraise and praiseNum in step. A caller that sets isPraise to 1
             * on a comment with praiseNum 4 must also call setPraiseNum(5) itself.
             */
            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public String getReplyNickName() {
                return replyNickName;
            }

            public String getReplyRemark() {
                return replyRemark;
            }

            public int getReplyNum() {
                return replyNum;
            }
        }
    }
}
