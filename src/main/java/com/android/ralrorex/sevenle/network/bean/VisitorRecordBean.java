/*
 * Turns the visitor-record answer into one DataBean page. GetData uses the inherited data text as
 * it is when it starts with { or [, and otherwise decrypts it with AESEncoder under the inherited
 * signature, then parses the result. Each row has a getter per field, and select is the only row
 * field with a setter.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Server answer for visitor record; getData decodes its data.
 */
public class VisitorRecordBean extends BaseHttpResponse {
    /**
     * Written only by getData, so it holds whatever the latest decoding call produced.
     */
    private DataBean dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public DataBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // For data beginning with {"pages":2 the first character is {, so the text is parsed
            // directly; any other first character sends the text through AESEncoder.decrypt first.
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            // Whatever getBean returns replaces the cached page, even when an earlier call had
            // filled it.
            dataBean = JsonUtil.getBean(temp, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        private int pages;
        private List<DataBean.ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * A boolean with the row's only setter, so callers can flip it on a parsed row; it is
             * false when the answer has no select key.
             */
            private boolean select;
            private int id;
            private String thumbIconUrl;
            private int sex;
            private String nickName;
            private int level;
            /**
             * Visit time is kept as the server's text, not as a date type.
             */
            private String visitTime;
            private int isMember;
            private int vip;
            /**
             * The visitor's user id, separate from the row's own id.
             */
            private int userId;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public int getId() {
                return id;
            }

            public String getThumbIconUrl() {
                return thumbIconUrl;
            }

            public int getSex() {
                return sex;
            }

            public String getNickName() {
                return nickName;
            }

            public int getLevel() {
                return level;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public int getIsMember() {
                return isMember;
            }

            public int getVip() {
                return vip;
            }

            public int getUserId() {
                return userId;
            }
        }
    }
}
