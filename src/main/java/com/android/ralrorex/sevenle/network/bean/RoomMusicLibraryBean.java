/*
 * Turns the music-library reply into a page count plus a list of song entries. getData turns the
 * inherited data text into a DataBean and keeps the last result in a field. Each entry exposes a
 * URL, name, singer, uploader name, two duration strings and an isAdd flag that callers may change
 * in place.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Server answer for room music library; getData decodes its data.
 */
public class RoomMusicLibraryBean extends BaseHttpResponse {
    /**
     * getData writes this cache; every call that passes its checks parses again and replaces it.
     */
    private DataBean dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public DataBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // The first character decides: data beginning with { or [ is parsed as is, so data
            // "{\"pages\":2}" skips AESEncoder, while text starting with any other character is
            // first decrypted with the signature.
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(temp, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        private int pages;
        private List<DataBean.ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * duration and durationTime are separate strings, with no conversion between them
             * here.
             */
            private String duration;
            private String musicUrl;
            private String musicName;
            private String musicSinger;
            private String userName;
            private String durationTime;
            private int isAdd;
            private String musicId;

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getMusicUrl() {
                return musicUrl;
            }

            public void setMusicUrl(String musicUrl) {
                this.musicUrl = musicUrl;
            }

            public String getMusicName() {
                return musicName;
            }

            public void setMusicName(String musicName) {
                this.musicName = musicName;
            }

            public String getMusicSinger() {
                return musicSinger;
            }

            public void setMusicSinger(String musicSinger) {
                this.musicSinger = musicSinger;
            }

            /**
             * userName, durationTime and musicId have no setters, so after parsing they change
             * only through a fresh getData.
             */
            public String getUserName() {
                return userName;
            }

            public String getDurationTime() {
                return durationTime;
            }

            public int getIsAdd() {
                return isAdd;
            }

            public void setIsAdd(int isAdd) {
                this.isAdd = isAdd;
            }

            public String getMusicId() {
                return musicId;
            }
        }
    }
}
