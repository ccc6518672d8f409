package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for real name authentication, filled by its caller and posted as JSON.
 */
public class RealNameAuthenticationWriteBean {
    private String cardType;
    /**
     * A string, so leading zeros and letters in the number are kept as typed.
     */
    private String idCard;
    private String name;
    private String userId;

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
