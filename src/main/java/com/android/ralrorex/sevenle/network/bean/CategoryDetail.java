/*
 * Turns a product-list answer into objects: getData makes the response's data field JSON,
 * decrypting it if needed, and parses it into ListBean entries. Each product holds PricesBean
 * options, and each option holds one PriceListBean per pay type.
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
 * The props of one game for sale.
 */
public class CategoryDetail extends BaseHttpResponse {

    private List<ListBean> dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public List<ListBean> getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Only the first character is checked. Text such as "[{"productId":1}]" is used as it
            // is, while text starting with any other character is passed to AESEncoder.decrypt,
            // with signature as the first argument.
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            // The anonymous TypeToken subclass keeps the generic type List<ListBean> at run time,
            // so JsonUtil gets the element type that erasure would otherwise drop.
            dataBean = JsonUtil.getBean(json, new TypeToken<List<ListBean>>() {
            }.getType());
        }
        // Each call that passes both checks parses again and overwrites the cached list.
        return dataBean;
    }

    public static class ListBean implements Serializable {

        private int productId;
        private String productName;
        private String picUrl;
        private String descript;
        private List<PricesBean> prices;

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getDescript() {
            return descript;
        }

        public List<PricesBean> getPrices() {
            return prices;
        }

        public static class PricesBean implements Serializable {

            private int priceId;
            private int timeLimit;
            private List<PriceListBean> priceList;

            public int getPriceId() {
                return priceId;
            }

            public int getTimeLimit() {
                return timeLimit;
            }

            public List<PriceListBean> getPriceList() {
                return priceList;
            }

            public static class PriceListBean implements Serializable {

                private int payType;
                private String price;

                public int getPayType() {
                    return payType;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
