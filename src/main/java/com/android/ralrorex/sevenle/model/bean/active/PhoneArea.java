/*
 * Phone region entry; one constructor builds a region row from a name and dialing code, the other
 * a row holding only a letter.
 */
package com.android.ralrorex.sevenle.model.bean.active;

/**
 * 电话区域
 */

public class PhoneArea {

    /**
     * 地区名 如中国
     */
    public String area;

    /**
     * 地区码 如+86
     */
    public String code;


    public String letter;

    public PhoneArea(String area, String code) {
        this.area = area;
        this.code = code;
    }

    public PhoneArea(String letter) {
        this.letter = letter;
    }
}
