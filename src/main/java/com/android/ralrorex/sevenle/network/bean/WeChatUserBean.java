package com.android.ralrorex.sevenle.network.bean;

/**
 * The WeChat user answer: openid and unionid.
 */
public class WeChatUserBean {
    /**
     * Both stay null when the answer leaves them out.
     */
    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
