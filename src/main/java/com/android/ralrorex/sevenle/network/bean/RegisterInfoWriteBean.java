/*
 * Gathers registration input in two layers: top-level account fields (registType, openId, unionId,
 * device, location, phone) and a nested UserPO holding profile fields. Both levels have setters
 * only. The caller builds and fills a UserPO, attaches it with setUser, and the outer object then
 * carries both layers in one body.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for register info, filled by its caller and posted as JSON.
 */
public class RegisterInfoWriteBean {
    /**
     * A primitive int, so an unset registType stays 0.
     */
    private int registType;
    private String openId;
    private String unionId;
    private String deviceNumber;
    private String loginDevice;
    /**
     * Location is kept as strings here, unlike the doubles in QQInfoWriteBean, so callers must
     * turn the numbers into text themselves.
     */
    private String latitude;
    private String longitude;
    /**
     * Stays null until setUser is called.
     */
    private UserPO user;
    private String phone;

    public void setRegistType(int registType) {
        this.registType = registType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setLoginDevice(String loginDevice) {
        this.loginDevice = loginDevice;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setUser(UserPO user) {
        this.user = user;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Profile part of the registration; sex is an int and stays 0 if never set, while the other
     * four fields stay null.
     */
    public static class UserPO {
        private String nickName;
        private String birth;
        private int sex;
        private String iconUrl;
        private String thumbIconUrl;

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setThumbIconUrl(String thumbIconUrl) {
            this.thumbIconUrl = thumbIconUrl;
        }
    }
}
