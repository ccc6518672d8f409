/*
 * Decodes one page of rooms. getData reads the inherited data string and passes it through
 * AESEncoder.decrypt when it does not start with { or [. It then parses it as one DataBean object
 * and caches it. DataBean holds the page's ListBean rows and a page count. Each row carries a
 * room's cover, name, theme, lock state, id, album id, icons, heat, room number, a nickname and
 * isBroadcast, and all row fields are read-only.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Server answer for room list; getData decodes its data.
 */
public class RoomListBean extends BaseHttpResponse {
    /**
     * Each decoding call overwrites it, so the returned object belongs to the latest parse.
     */
    private DataBean dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public DataBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            // Parsed as an object, not a list, because the rows sit inside DataBean.list beside
            // pages.
            dataBean = JsonUtil.getBean(temp, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        private List<DataBean.ListBean> list;
        /**
         * pages comes without a total here, unlike ReplyListBean, so paging can compare a page
         * index with pages but has no row count.
         */
        private int pages;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {
            private String coverUrl;
            private String name;
            private String themeName;
            private int isLock;
            /**
             * roomId is an int here but a string in RoomInfoBean and RoomCreateBean, so matching a
             * list row to a room needs conversion.
             */
            private int roomId;
            private String albumId;
            private String thumbIconUrl;
            private String roomTypeUrl;
            private String heat;
            private int roomNum;
            private String nickName;
            private int isBroadcast;

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getName() {
                return name;
            }

            public String getThemeName() {
                return themeName;
            }

            public int getIsLock() {
                return isLock;
            }

            public int getRoomId() {
                return roomId;
            }

            public String getAlbumId() {
                return albumId;
            }

            public String getThumbIconUrl() {
                return thumbIconUrl;
            }

            public String getRoomTypeUrl() {
                return roomTypeUrl;
            }

            public String getHeat() {
                return heat;
            }

            public int getRoomNum() {
                return roomNum;
            }

            public String getNickName() {
                return nickName;
            }

            public int getIsBroadcast() {
                return isBroadcast;
            }
        }
    }
}
