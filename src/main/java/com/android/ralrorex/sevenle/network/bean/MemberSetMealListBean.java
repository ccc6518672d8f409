package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Server answer for member set meal list; getData decodes its data.
 */
public class MemberSetMealListBean extends BaseHttpResponse {
    private List<DataBean> dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public List<DataBean> getData() {
        // Signature 0 skips parsing, even of plain JSON; each call with both set parses again and
        // replaces the held list.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            // The TypeToken keeps the element type, so the list holds DataBean objects rather than
            // untyped maps.
            dataBean = JsonUtil.getBean(temp, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean {
        private String price;
        private int duration;
        private int priceId;

        public String getPrice() {
            return price;
        }

        public int getDuration() {
            return duration;
        }

        public int getPriceId() {
            return priceId;
        }
    }
}
