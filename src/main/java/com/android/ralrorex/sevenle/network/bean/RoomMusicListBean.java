/*
 * Reads the room's music list as pages, a total count and song entries. getData decodes them from
 * the inherited data text and caches them in a field between calls. Entries are read-only except
 * for a select flag.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Server answer for room music list; getData decodes its data.
 */
public class RoomMusicListBean extends BaseHttpResponse {
    /**
     * Reassigned on each call that passes the signature and data checks, so entries from an
     * earlier call are no longer the ones it returns.
     */
    private DataBean dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public DataBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Same rule as the other decoding beans: a leading { or [ means plain JSON, and
            // anything else is decrypted with the signature.
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(temp, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        private int pages;
        private List<DataBean.ListBean> list;
        private int total;

        public int getPages() {
            return pages;
        }

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            private String musicUrl;
            /**
             * select can only be written; nothing in this class reads it.
             */
            private boolean select;
            private String musicName;
            private String musicSinger;
            private String userName;
            private int id;

            public String getMusicUrl() {
                return musicUrl;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getMusicName() {
                return musicName;
            }

            public String getMusicSinger() {
                return musicSinger;
            }

            public String getUserName() {
                return userName;
            }

            public int getId() {
                return id;
            }
        }
    }
}
