/*
 * Gift category bean with an id, a name and an icon URL, as the field comments describe.
 */
package com.android.ralrorex.sevenle.model.bean.room;

public class GiftType {

    /**
     * 礼物类型Id
     */
    public int id;
    /**
     * 礼物类型名称
     */
    public String name;
    /**
     * 类型图标url
     */
    public String url;
}
