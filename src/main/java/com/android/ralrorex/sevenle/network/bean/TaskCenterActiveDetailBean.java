package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

public class TaskCenterActiveDetailBean extends BaseHttpResponse {
    public static class DataBean {
        public static class ListBean {
            private String line;
            private int isGot;

            public String getLine() {
                return line;
            }

            public int getIsGot() {
                return isGot;
            }
        }
    }
}
