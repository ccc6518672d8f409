/*
 * Carries a login request: phone, verification code or password, device number and kind, and a
 * location. It has setters only, and the caller fills the fields that apply.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for verify code login, filled by its caller and posted as JSON.
 */
public class VerifyCodeLoginWriteBean {
    private String code;
    private String deviceNumber;
    /**
     * Latitude and longitude are doubles, so a caller without a location leaves both at 0.0, which
     * cannot be told apart from a real coordinate of 0.
     */
    private double latitude;
    private double longitude;
    private int loginDevice;
    private String phone;
    private String password;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
