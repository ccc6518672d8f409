package com.android.ralrorex.sevenle.network.bean;

/**
 * Request to bind an account: type 0 binds a phone with its verify code, 1 WeChat (openId and
 * unionId), 2 QQ (openId).
 */
public class AccountBindWriteBean {

    private String userId;
    private int type;
    private String openId;
    private String unionId;
    private String code;
    private String phone;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 0 binds a phone, so set phone and code; 1 is WeChat, so set openId and unionId; 2 is QQ, so
     * set openId only.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
