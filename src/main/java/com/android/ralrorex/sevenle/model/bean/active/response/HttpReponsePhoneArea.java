/*
 * Holds the server response for phone region data and parses its data into a PhoneAreaList with
 * hot and attribution lists.
 */
package com.android.ralrorex.sevenle.model.bean.active.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.active.PhoneAreaList;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 *
 * 地址电话 信息返回
 *
 */
public class HttpReponsePhoneArea extends BaseHttpResponse {

    public PhoneAreaList dataBean;

    public PhoneAreaList getDataBean() {
        // With signature 0 or empty data nothing is parsed, and the existing dataBean, null unless
        // set elsewhere, is returned.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String de = (!data.startsWith("{") && !data.startsWith("[")) ? AESEncoder.decrypt(signature, data) : data;
            dataBean = JsonUtil.getBean(de, new TypeToken<PhoneAreaList>() {
            }.getType());
        }
        return dataBean;
    }
}
