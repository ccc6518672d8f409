/*
 * Serializable record of one background image, holding its owner, position, image URL and link
 * target in public fields.
 */
package com.android.ralrorex.sevenle.model.bean;

import java.io.Serializable;

/**
 * 背景图
 */

public class BackgroundImage implements Serializable {

    public final static int TYPE_PICTURE = 0;
    public final static int TYPE_HOME = 1;
    public final static int TYPE_ROOM = 2;

    public int id;
    public int userId;
    public int pos;
    public String bgImgUrl;
    public String createTime;
    public boolean isDefault;
    public String hrefId;
    public int hrefUserId;
    public int hrefType;
}
