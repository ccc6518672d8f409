/*
 * Carries a WeChat login request: device number, unionId, location and device kind. It implements
 * Serializable and has setters only.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;

/**
 * Request body for we chat login, filled by its caller and posted as JSON.
 */
public class WeChatLoginWriteBean implements Serializable {
    private String deviceNumber;
    /**
     * WeChatInfoBean and WeChatUserBean expose this value as unionid, so copying it across means
     * calling setUnionId with the result of getUnionid.
     */
    private String unionId;
    /**
     * A double, so it stays 0.0 when the caller has no location.
     */
    private double latitude;
    private double longitude;
    private int loginDevice;

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLoginDevice(int loginDevice) {
        this.loginDevice = loginDevice;
    }
}
