package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for social status list: code and msg.
 */
public class SocialStatusListBean extends BaseHttpResponse {
    /**
     * Only the shape is declared; this class has no getData to fill it.
     */
    public static class DataBean {
        private int worth;

        public int getWorth() {
            return worth;
        }
    }
}
