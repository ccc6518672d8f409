/*
 * Adds no decoding of its own; only the nested DataBean is declared here.
 */
package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for room rob red package: code and msg.
 */
public class RoomRobRedPackageBean extends BaseHttpResponse {
    /**
     * Read-only shape for a grab result: int rp and rpType, plus a nickName and thumbIconUrl, none
     * of them settable after parsing.
     */
    public static class DataBean {
        private int rp;
        private String nickName;
        private String thumbIconUrl;
        private int rpType;

        public int getRp() {
            return rp;
        }

        public String getNickName() {
            return nickName;
        }

        public String getThumbIconUrl() {
            return thumbIconUrl;
        }

        public int getRpType() {
            return rpType;
        }
    }
}
