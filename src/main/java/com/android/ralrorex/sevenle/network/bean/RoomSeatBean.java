/*
 * Declares only a nested DataBean: a read-only role int paired with a userId kept as a String.
 */
package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for room seat: code and msg.
 */
public class RoomSeatBean extends BaseHttpResponse {
    public static class DataBean {
        private int role;
        private String userId;

        public int getRole() {
            return role;
        }

        public String getUserId() {
            return userId;
        }
    }
}
