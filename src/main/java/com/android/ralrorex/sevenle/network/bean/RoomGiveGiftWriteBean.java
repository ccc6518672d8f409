/*
 * Builds the body of a gift-sending request. It names which gift (giftId or giftCouponId), how
 * many, to whom, in which room and by which user, plus knapsackType and continuousFlag. giftId,
 * giftNum and userId also have getters, so the caller can read them back from the body it built.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.util.List;

/**
 * Request body for room give gift, filled by its caller and posted as JSON.
 */
public class RoomGiveGiftWriteBean {
    private String giftCouponId;
    private int giftId;
    private String giftNum;
    /**
     * Receivers can be given as one receiveUserId string or as receiveUserIds, a list of ints. The
     * two are independent fields, and the class does not check which one is set.
     */
    private String receiveUserId;
    private String roomId;
    private String userId;
    private int knapsackType;
    private List<Integer> receiveUserIds;
    private String continuousFlag;

    public void setGiftCouponId(String giftCouponId) {
        this.giftCouponId = giftCouponId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setKnapsackType(int knapsackType) {
        this.knapsackType = knapsackType;
    }

    public void setReceiveUserIds(List<Integer> receiveUserIds) {
        this.receiveUserIds = receiveUserIds;
    }

    public void setContinuousFlag(String continuousFlag) {
        this.continuousFlag = continuousFlag;
    }
}
