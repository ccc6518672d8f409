package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.UserInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Response whose payload is a list of users; getDataBean reads it from data.
 */
public class HttpResponseProfile extends BaseHttpResponse {
    public List<UserInfo> dataBean;

    /**
     * Decrypts unless data already starts as JSON, then parses it into the list.
     */
    public List<UserInfo> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String decrypt = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(decrypt, new TypeToken<List<UserInfo>>() {
            }.getType());
        }
        return dataBean;
    }
}
