package com.android.ralrorex.sevenle.network.bean;

import java.util.List;

/**
 * Request body for room give gift, filled by its caller and posted as JSON.
 */
public class RoomGiveGiftWriteBean {
    private String giftCouponId;
    private int giftId;
    private int giftNum;
    private long receiveUserId;
    private int roomId;
    private long userId;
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

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setReceiveUserId(long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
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
