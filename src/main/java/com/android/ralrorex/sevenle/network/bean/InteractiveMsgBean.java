package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A page of interaction notices (likes, comments, forwards of the user's posts).
 */
public class InteractiveMsgBean extends BaseHttpResponse {

    /**
     * Held between calls; each getData call where signature and data are set parses again and
     * replaces it, so anything stored on an earlier result is replaced.
     */
    private DataBean dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public DataBean getData() {
        // With signature 0 nothing is parsed, not even plain JSON text, and the held value comes
        // back, null at first.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Only the first character is checked: "{..." or "[..." is parsed as is, while JSON
            // led by whitespace is sent to decrypt.
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, new TypeToken<DataBean>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean implements Serializable {

        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One notice; noticeSource tells its kind, postId and attachId name the post and its
         * author.
         */
        public static class ListBean implements Serializable {

            /**
             * Fields are filled by name from the JSON, so renaming one stops it being read.
             */
            private int noticeId;
            private int noticeSource;
            private int userId;
            private String nickName;
            private String thumbIconUrl;
            private String lastTime;
            private int postId;
            private int attachId;

            public int getNoticeId() {
                return noticeId;
            }

            public int getNoticeSource() {
                return noticeSource;
            }

            public int getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getThumbIconUrl() {
                return thumbIconUrl;
            }

            public String getLastTime() {
                return lastTime;
            }

            public int getPostId() {
                return postId;
            }

            public int getAttachId() {
                return attachId;
            }
        }
    }
}
