package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the goods in one store category.
 */
public class CategoryDetailBean extends BaseHttpResponse {

    private DataBean dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public DataBean getData() {
        // When signature is 0 or data is empty, the cached page is returned, so a bare response
        // gives the previous page or null.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Plain JSON begins with { or [. Anything else is taken as cipher text and decrypted
            // with signature.
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            // Each call parses again and replaces dataBean, so edits made to an earlier page are
            // not kept.
            dataBean = JsonUtil.getBean(json, new TypeToken<DataBean>() {
            }.getType());
        }
        return dataBean;
    }

    /**
     * This is Serializable so it can go into a Bundle. Every nested class must stay Serializable
     * too, or writing it throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private int lastPage;
        private List<ListBean> list;

        public int getLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One product with its prices; oneCategoryId is its store category.
         */
        public static class ListBean implements Serializable {

            private int productId;
            private String productName;
            private String picUrl;
            private String descript;
            /**
             * This is an int here, while CategoryDetailWriteBean sends oneCategoryId as a String.
             */
            private int oneCategoryId;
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

            public int getOneCategoryId() {
                return oneCategoryId;
            }

            public List<PricesBean> getPrices() {
                return prices;
            }

            /**
             * One time limit of a product (-1 for ever) with its prices.
             */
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

                /**
                 * A price in one currency; payType 2 is diamonds.
                 */
                public static class PriceListBean implements Serializable {

                    private int payType;
                    /**
                     * price stays as the text that was sent. Parse it before any arithmetic or
                     * comparison.
                     */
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
}
