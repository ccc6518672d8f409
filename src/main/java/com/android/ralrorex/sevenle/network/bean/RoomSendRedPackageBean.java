package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for room send red package; getData decodes its data.
 */
public class RoomSendRedPackageBean extends BaseHttpResponse {
    /**
     * Holds the last decoded value. getData overwrites it whenever signature and data are both
     * present.
     */
    private DataBean dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public DataBean getData() {
        // A zero signature or empty data skips decoding, even for plain JSON, and returns whatever
        // was decoded before.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text that opens with { or [ is parsed directly; anything else is decrypted with the
            // signature first. This repeats on every call.
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(temp, DataBean.class);
        }
        return dataBean;
    }

    /**
     * The decoded data carries its own code, msg and data, separate from the outer answer's.
     * Callers must check both levels.
     */
    public static class DataBean {
        private int id;
        private int userId;
        private String nickName;
        private String thumbIconUrl;
        /**
         * code is an Integer, not an int, so it stays null when the decoded JSON has no code.
         * Unboxing it without a check would throw.
         */
        private Integer code;
        private ChargeTip data;
        private String msg;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getThumbIconUrl() {
            return thumbIconUrl;
        }

        /**
         * May return null; see the field.
         */
        public Integer getCode() {
            return code;
        }

        public ChargeTip getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * What the server offers when the gold falls short: the hint text, and diamonds to
         * exchange for gold.
         */
        public static class ChargeTip {
            public String tips;
            public String diamond;
            public String gold;
        }
    }
}
