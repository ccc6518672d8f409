/*
 * Describes an uploaded picture with a numeric id, full and small image addresses, original and
 * new file names, and a type code. Each value is read and written through plain accessors.
 */
package com.android.ralrorex.sevenle.network.bean;

public class UploadFileBean {
    /**
     * 图片id
     */
    private int id;

    /**
     * 图片URL
     */
    private String picUrl;

    /**
     * 小图URL
     */
    private String littlePicUrl;

    /**
     * 图片原始名
     */
    private String picName;

    /**
     * 图片新名
     */
    private String picNewName;

    /**
     * 图片类型(0:正面 1:反面 2:封面)
     */
    private String picType;

    /**
     * The only numeric field, and it stays 0 until it is set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLittlePicUrl() {
        return littlePicUrl;
    }

    public void setLittlePicUrl(String littlePicUrl) {
        this.littlePicUrl = littlePicUrl;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicNewName() {
        return picNewName;
    }

    public void setPicNewName(String picNewName) {
        this.picNewName = picNewName;
    }

    /**
     * Returns the type code as a String, so compare it with "0", "1" or "2" rather than with
     * integers.
     */
    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }
}
