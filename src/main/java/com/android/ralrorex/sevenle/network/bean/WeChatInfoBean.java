package com.android.ralrorex.sevenle.network.bean;

/**
 * The WeChat access token answer (field names as WeChat spells them).
 */
public class WeChatInfoBean {
    /**
     * Field names keep the answer's keys, access_token included, because keys are matched by field
     * name.
     */
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
