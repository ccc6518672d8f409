/*
 * Extends the base response without adding a field or a getData method, so the nested DataBean is
 * not filled by this class. That DataBean holds the channel, app id, nonce, timestamp, user, gslb
 * and token, and code that needs it must decode the inherited data itself.
 */
package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for room get token: code and msg.
 */
public class RoomGetTokenBean extends BaseHttpResponse {
    public static class DataBean {
        private String channelId;
        private String appID;
        private String nonce;
        /**
         * timestamp is a long, while the other six fields are strings.
         */
        private long timestamp;
        private String userId;
        private String gslb;
        private String token;

        public String getChannelId() {
            return channelId;
        }

        public String getAppID() {
            return appID;
        }

        public String getNonce() {
            return nonce;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getUserId() {
            return userId;
        }

        public String getGslb() {
            return gslb;
        }

        public String getToken() {
            return token;
        }
    }
}
