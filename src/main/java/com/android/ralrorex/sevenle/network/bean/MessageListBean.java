/*
 * Wraps a message-list answer: getData turns the data string into a DataBean, taking it straight
 * as JSON or first passing it with signature to AESEncoder.decrypt, and caches the result in
 * dataBean. The DataBean holds an unread total, a page count, summaries of the latest system and
 * interaction notices, and two lists of ChatListBean rows. Setters on the unread counts let code
 * change them in place without a new request.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Server answer for message list; getData decodes its data.
 */
public class MessageListBean extends BaseHttpResponse {
    /**
     * Only getData writes this field, so it keeps the last parsed value between calls.
     */
    private DataBean dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public DataBean getData() {
        // Each call with both set parses again and replaces the cache, so changes made to the
        // earlier DataBean, say through setUnRead, are lost on the next getData call.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text starting with a brace or bracket is used as it is; anything else, even JSON
            // with a leading space, goes through decrypt.
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            // Whatever getBean returns, null included, replaces the cached value.
            dataBean = JsonUtil.getBean(temp, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        /**
         * Total unread count; setUnRead changes it in place until getData parses again.
         */
        private int unRead;
        private int pages;
        private DataBean.SystemNoticeBean systemNotice;
        private DataBean.InteractNoticeBean interactNotice;
        /**
         * chatList and list are separate lists of the same row type, and both getters return the
         * stored lists without copying.
         */
        private List<DataBean.ChatListBean> chatList;
        private List<DataBean.ChatListBean> list;

        public int getUnRead() {
            return unRead;
        }

        public void setUnRead(int unRead) {
            this.unRead = unRead;
        }

        public int getPages() {
            return pages;
        }

        public DataBean.SystemNoticeBean getSystemNotice() {
            return systemNotice;
        }

        public DataBean.InteractNoticeBean getInteractNotice() {
            return interactNotice;
        }

        public List<DataBean.ChatListBean> getChatList() {
            return chatList;
        }

        public List<DataBean.ChatListBean> getList() {
            return list;
        }

        /**
         * One conversation row; it is Serializable, unlike the two notice summaries, so it can be
         * passed on alone. flagTop, notDisturb, lastTime and message have getters only, while the
         * other fields can be changed in place.
         */
        public static class ChatListBean implements Serializable {
            private int groupId;
            private String alias;
            private int sort;
            private String thumbIconURL;
            private int targetId;
            private int sex;
            private int flagTop;
            private int notDisturb;
            private PlayStatus playStatus;
            private String lastTime;
            private String message;
            private int unreadNum;

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getThumbIconURL() {
                return thumbIconURL;
            }

            public void setThumbIconURL(String thumbIconURL) {
                this.thumbIconURL = thumbIconURL;
            }

            public int getTargetId() {
                return targetId;
            }

            public void setTargetId(int targetId) {
                this.targetId = targetId;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getFlagTop() {
                return flagTop;
            }

            public int getNotDisturb() {
                return notDisturb;
            }

            public PlayStatus getPlayStatus() {
                return playStatus;
            }

            public void setPlayStatus(PlayStatus playStatus) {
                this.playStatus = playStatus;
            }

            public String getLastTime() {
                return lastTime;
            }

            public String getMessage() {
                return message;
            }

            public int getUnreadNum() {
                return unreadNum;
            }

            public void setUnreadNum(int unreadNum) {
                this.unreadNum = unreadNum;
            }
        }

        /**
         * Summary of the newest interaction notice: an unread count, its noticeSource and a
         * nickname; only unreadNum has a setter.
         */
        public static class InteractNoticeBean {
            private int unreadNum;
            private int noticeSource;
            private String nickName;

            public int getUnreadNum() {
                return unreadNum;
            }

            public void setUnreadNum(int unreadNum) {
                this.unreadNum = unreadNum;
            }

            public int getNoticeSource() {
                return noticeSource;
            }

            public String getNickName() {
                return nickName;
            }
        }

        /**
         * Summary of system notices: a title and an unread count, the count alone having a setter.
         */
        public static class SystemNoticeBean {
            private String title;
            private int unreadNum;

            public String getTitle() {
                return title;
            }

            public int getUnreadNum() {
                return unreadNum;
            }

            public void setUnreadNum(int unreadNum) {
                this.unreadNum = unreadNum;
            }
        }
    }
}
