package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The levels with the experience each needs; isGot is 1 once its reward was taken.
 */
public class LevelListBean extends BaseHttpResponse {

    /**
     * Replaced by a fresh parse on each getData call where signature and data are set, so setLevel
     * and setIsGot changes on an older list are not in what getData returns next.
     */
    private List<DataBean> dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public List<DataBean> getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean implements Serializable {

        private int level;
        private int experience;
        private int threshold;
        private int isGot;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getExperience() {
            return experience;
        }

        public int getThreshold() {
            return threshold;
        }

        public int getIsGot() {
            return isGot;
        }

        public void setIsGot(int isGot) {
            this.isGot = isGot;
        }
    }
}
