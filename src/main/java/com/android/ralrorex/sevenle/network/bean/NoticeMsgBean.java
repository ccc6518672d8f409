package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A page of system notices of one type, as the message notice list shows them.
 */
public class NoticeMsgBean extends BaseHttpResponse {

    /**
     * Replaced by each getData call where signature and data are set.
     */
    private DataBean dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public DataBean getData() {
        // Signature 0 skips parsing even of plain JSON; JSON led by whitespace is sent to decrypt,
        // since only the first character is checked.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, DataBean.class);
        }
        return dataBean;
    }

    /**
     * Fields match JSON keys by name; pages and list stay 0 and null when missing.
     */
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
         * One notice; noticeId opens its detail.
         */
        public static class ListBean implements Serializable {

            private int noticeId;
            private String title;
            private String content;
            private String createTime;

            public int getNoticeId() {
                return noticeId;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
