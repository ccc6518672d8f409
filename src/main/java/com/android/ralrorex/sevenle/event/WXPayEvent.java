package com.android.ralrorex.sevenle.event;

/**
 * Result of a WeChat pay request: the SDK's error code as text ("0" paid, "-1" failed, "-2"
 * cancelled).
 */
public class WXPayEvent {/*微信支付*/
    /**
     * Kept as text, so compare it with strings such as "0", not numbers.
     */
    private String code;

    public WXPayEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
