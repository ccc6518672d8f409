/*
 * Response bean for the capsule-egg prize list. getData turns the data field into a List of
 * DataBean prizes, decrypting it with AESEncoder keyed by signature when the text does not start
 * like JSON, and caches the result. Each prize field has a getter and setter except categoryId and
 * life, which are public fields read directly. The list is parsed from a top-level JSON array, so
 * data must hold an array rather than a single object.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The capsule-egg prizes, for draws (type 1 runs a countdown) or exchanges.
 */
public class CapsuleEggListBean extends BaseHttpResponse {

    /**
     * Holds the last parsed list; it stays null until a call to getData finds a nonzero signature
     * and non-empty data.
     */
    private List<DataBean> dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public List<DataBean> getData() {
        // Reparses on every call when this holds, so any setter changes on earlier returned prizes
        // are lost in the new list.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Encrypted payloads pass through AESEncoder with the signature as key input; text
            // starting with { or [ skips that step.
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            // The anonymous subclass keeps the generic List<DataBean> type at runtime, which a
            // plain class literal would erase.
            dataBean = JsonUtil.getBean(json, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    /**
     * One prize: what it costs (expend tickets), how many joined (joinCount of joinCountLine) and
     * its countdown in seconds. categoryId and life (seconds) describe the reward.
     */
    public static class DataBean implements Serializable {

        private String code;
        private int type;
        private String rewardName;
        private int number;
        private String url;
        private String backgroundUrl;
        private String description;
        private String endTime;
        private int expend;
        private int joinCount;
        /**
         * Paired with joinCount for the fill level; for example joinCount 40 with joinCountLine
         * 100 means 40 of 100 places are taken.
         */
        private int joinCountLine;
        private int joinNum;
        private int countdown;
        /**
         * Public and without accessors, unlike the fields above, so callers read and write it
         * directly.
         */
        public int categoryId;
        /**
         * Held as a long, unlike the int fields, so it also fits values beyond the int range.
         */
        public long life;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRewardName() {
            return rewardName;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getExpend() {
            return expend;
        }

        public void setExpend(int expend) {
            this.expend = expend;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(int joinCount) {
            this.joinCount = joinCount;
        }

        public int getJoinCountLine() {
            return joinCountLine;
        }

        public void setJoinCountLine(int joinCountLine) {
            this.joinCountLine = joinCountLine;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }
    }
}
