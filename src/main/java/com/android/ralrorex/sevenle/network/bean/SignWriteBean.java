package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for sign, filled by its caller and posted as JSON.
 */
public class SignWriteBean {
    /**
     * Every field, including signTime and signType, goes out as text.
     */
    private String templateCode;
    private String signTime;
    private String signType;
    private String userId;

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
