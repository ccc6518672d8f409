/*
 * Adds no fields to BaseHttpResponse; its nested ListBean holds two read-only ints, line and
 * isGot, which parsing fills.
 */
package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for task center active detail: code and msg.
 */
public class TaskCenterActiveDetailBean extends BaseHttpResponse {
    public static class DataBean {
        public static class ListBean {
            private int line;
            private int isGot;

            public int getLine() {
                return line;
            }

            public int getIsGot() {
                return isGot;
            }
        }
    }
}
