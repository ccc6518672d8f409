/*
 * Describes a sign-in screen: an icon, a constellation, a sign count, a template code, a calendar
 * of days and a list of sign tasks with their rewards. Unlike the response beans, it holds no
 * signature or data text and does no decoding; callers read its plain fields.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.util.List;

/**
 * Sign in detail as the server sends it.
 */
public class SignInDetailBean {
    private String iconUrl;
    private String constellation;
    /**
     * signCount arrives as a String, so any arithmetic needs the caller to parse it first.
     */
    private String signCount;
    private String templateCode;
    private List<CalendarBean> calendar;
    private List<SignTaskListBean> signTaskList;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getSignCount() {
        return signCount;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public List<CalendarBean> getCalendar() {
        return calendar;
    }

    public List<SignTaskListBean> getSignTaskList() {
        return signTaskList;
    }

    /**
     * One calendar day, with date kept as a String. signType and isSign are the only values in
     * this file with setters, so a day can be changed in place without reloading the whole detail.
     */
    public static class CalendarBean {
        private String date;
        private int signType;
        private int isSign;

        public String getDate() {
            return date;
        }

        public int getSignType() {
            return signType;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }
    }

    public static class SignTaskListBean {
        private String signContinueType;
        private List<SignTaskListBean.SignRewardListBean> signRewardList;
        /**
         * isGot is an int flag per task; code and signContinueType are Strings whose values are
         * not checked here.
         */
        private int isGot;
        private String code;

        public String getSignContinueType() {
            return signContinueType;
        }

        public List<SignTaskListBean.SignRewardListBean> getSignRewardList() {
            return signRewardList;
        }

        public int getIsGot() {
            return isGot;
        }

        public String getCode() {
            return code;
        }

        public static class SignRewardListBean {
            private String url;
            /**
             * number is held as text, like signCount.
             */
            private String number;
            private String rewardName;
            private int categoryId;
            private String description;

            public String getUrl() {
                return url;
            }

            public String getNumber() {
                return number;
            }

            public String getRewardName() {
                return rewardName;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
