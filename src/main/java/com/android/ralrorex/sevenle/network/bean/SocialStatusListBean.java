package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

public class SocialStatusListBean extends BaseHttpResponse {
    public static class DataBean {
        private int worth;

        public int getWorth() {
            return worth;
        }
    }
}
