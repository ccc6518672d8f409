/*
 * Holds an openId, a latitude/longitude pair and two device fields for one request. It has setters
 * only, so callers fill it and no accessor in the class reads the values back.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;

/**
 * Request body for qqinfo, filled by its caller and posted as JSON.
 */
public class QQInfoWriteBean implements Serializable {
    private String openId;
    /**
     * Latitude and longitude are doubles here, so one left unset stays 0.0 rather than null.
     */
    private double latitude;
    private double longitude;
    private String deviceNumber;
    private long loginDevice;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setLoginDevice(long loginDevice) {
        this.loginDevice = loginDevice;
    }
}
