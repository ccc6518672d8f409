/*
 * Wraps a paged reply list returned by the server. getData turns the inherited data string into a
 * DataBean holding total, pages and a list of ListBean rows, each a reply with author details,
 * text, time and praise state. The decoded result is cached in dataBean and replaced on each call
 * where a signature and data are present. ListBean has setters only for isPraise and praiseNum, so
 * those two can be changed on a decoded row.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Server answer for reply list; getData decodes its data.
 */
public class ReplyListBean extends BaseHttpResponse {
    /**
     * Cache shared by every getData call on this instance.
     */
    private DataBean dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public DataBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text beginning with { or [ is taken as JSON already and parsed as is; anything else
            // is first passed with the signature to AESEncoder.decrypt.
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            // The field is reassigned to the fresh parse result on each qualifying call, so edits
            // made to rows from an earlier call are not carried into the new result.
            dataBean = JsonUtil.getBean(temp, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        private int total;
        private int pages;
        /**
         * Nothing here gives it a default, so it is null unless the parsed JSON set it.
         */
        private List<DataBean.ListBean> list;

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int sex;
            private String remark;
            private String nickName;
            private String content;
            private String createTime;
            private String thumbIconUrl;
            /**
             * isPraise and praiseNum are the only row fields with setters, so a praise toggle can
             * update the row in place.
             */
            private int isPraise;
            private int praiseNum;
            /**
             * id and userId are ints here, while ReplyCommendWriteBean takes strings, so they need
             * converting to text to fill it.
             */
            private int id;
            private int userId;

            public int getSex() {
                return sex;
            }

            public String getRemark() {
                return remark;
            }

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getThumbIconUrl() {
                return thumbIconUrl;
            }

            public int getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }
        }
    }
}
