package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The user's decorations in categories. Screens also put title rows ("temp", "tempIcon") between
 * items as ListBean with only a title.
 */
public class DecorateBean extends BaseHttpResponse {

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
            // Each call parses again, so title rows inserted into, or productStatus changes made
            // to, an earlier list are lost.
            dataBean = JsonUtil.getBean(json, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean implements Serializable {

        private String categoryName;
        private List<ListBean> list;

        public String getCategoryName() {
            return categoryName;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One decoration; productStatus 2 means in use.
         */
        public static class ListBean implements Serializable {

            private int id;
            /**
             * Title rows set only title. Their id is 0 and their other fields are null, so check
             * title before using those fields.
             */
            private String title;
            private String picUrl;
            private String productName;
            private String termDescribe;
            private int productStatus;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getProductName() {
                return productName;
            }

            public String getTermDescribe() {
                return termDescribe;
            }

            public int getProductStatus() {
                return productStatus;
            }

            /**
             * This changes only this item. Nothing here clears the status of the other items in
             * the category.
             */
            public void setProductStatus(int productStatus) {
                this.productStatus = productStatus;
            }
        }
    }
}
