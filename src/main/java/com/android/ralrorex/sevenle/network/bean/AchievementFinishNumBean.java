package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;

/**
 * Number of achievements the user has finished.
 */
public class AchievementFinishNumBean extends BaseHttpResponse {

    private DataBean dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public DataBean getData() {
        // Every call parses again, and decrypts again when data is not JSON; a caller that reads
        // often should keep the result.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text starting with { or [ counts as plain JSON; anything else goes to
            // AESEncoder.decrypt along with signature.
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, new TypeToken<DataBean>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean implements Serializable {

        private int num;

        public int getNum() {
            return num;
        }
    }
}
