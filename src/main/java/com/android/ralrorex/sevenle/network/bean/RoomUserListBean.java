/*
 * Gives two readings of the same inherited data text. getData parses it as a page object with a
 * page count and user list and caches the result, while getDataList parses it as a bare array on
 * each call. Each user entry carries profile values, a role, and online and seat flags.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Server answer for room user list; getData decodes its data.
 */
public class RoomUserListBean extends BaseHttpResponse {
    private PageBean dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public PageBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(temp, PageBean.class);
        }
        return dataBean;
    }

    /**
     * The same data read as a bare list of users.
     */
    public List<DataBean> getDataList() {
        // Unlike getData, this returns null rather than a cached value when the signature is 0 or
        // data is empty, and it never stores its result.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return null;
        }
        // Same prefix test as getData, so a body starting with { or [ skips decryption.
        String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
        return JsonUtil.getBean(temp, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    public static class DataBean {
        private String thumbIconUrl;
        private int sex;
        private String nickName;
        private int level;
        private int userId;
        private int vip;
        private int role;
        private int isOnLine;
        /**
         * list and pages let an entry itself hold a nested page; here pages is a String, whereas
         * PageBean.pages is an int.
         */
        public List<DataBean> list;
        public String pages;
        private int isOnSeat;

        public String getThumbIconUrl() {
            return thumbIconUrl;
        }

        public int getSex() {
            return sex;
        }

        public String getNickName() {
            return nickName;
        }

        public int getLevel() {
            return level;
        }

        public int getUserId() {
            return userId;
        }

        public int getVip() {
            return vip;
        }

        public int getRole() {
            return role;
        }

        public int getIsOnLine() {
            return isOnLine;
        }

        public int getIsOnSeat() {
            return isOnSeat;
        }
    }

    public static class PageBean {
        public int pages;
        public List<DataBean> list;
    }
}
