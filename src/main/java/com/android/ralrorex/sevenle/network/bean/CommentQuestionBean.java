package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Help questions in categories; each child is a question with its answer.
 */
public class CommentQuestionBean extends BaseHttpResponse {

    private List<DataBean> dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public List<DataBean> getData() {
        // When signature is 0 or data is empty, the cached list is returned, which is null before
        // the first parse.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            // Each call parses again and replaces the cached list.
            dataBean = JsonUtil.getBean(json, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean implements Serializable {

        private String category;
        /**
         * This is null when the key is absent, so check it before iterating.
         */
        private List<ChildrenBean> children;

        public String getCategory() {
            return category;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Here category holds the question and content its answer.
         */
        public static class ChildrenBean implements Serializable {

            private String category;
            private String content;

            public String getCategory() {
                return category;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
