package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

public class SocialStatusListBean extends BaseHttpResponse {
    public static class DataBean {
        private String worth;

        public String getWorth() {
            return worth;
        }
    }
}
