/*
 * Holds one gift face entry: an index, a type code, a name, normal and gray images as Drawable and
 * optionally as Bitmap, and a gif value.
 */
package com.android.ralrorex.sevenle.model.bean.room_face;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 功能描述：礼物表情
 *
 */
public class RoomFace {

    /**
     * Both constructors set the same fields, except the two Bitmaps, which only this one fills.
     */
    public RoomFace(int faceIndex, int type, String name, Drawable drawable, Bitmap bitmap, Drawable drawableGray, Bitmap bitmapGray, int gif) {
        this.faceIndex = faceIndex;
        this.type = type;
        this.name = name;
        this.drawable = drawable;
        this.bitmap = bitmap;
        this.drawableGray = drawableGray;
        this.bitmapGray = bitmapGray;
        this.gif = gif;
    }

    /**
     * This constructor leaves bitmap and bitmapGray null, so any code reading them must handle
     * null.
     */
    public RoomFace(int faceIndex, int type, String name, Drawable drawable, Drawable drawableGray, int gif) {
        this.faceIndex = faceIndex;
        this.type = type;
        this.name = name;
        this.drawable = drawable;
        this.drawableGray = drawableGray;
        this.gif = gif;
    }

    public int faceIndex;
    public String name;//礼物名称
    public Drawable drawable;
    public Bitmap bitmap;
    public Drawable drawableGray;
    public Bitmap bitmapGray;
    public int type;//1普通礼物，2幸运礼物，3豪华礼物，4贵族礼物，5推荐礼物 6盲盒礼物
    public int gif;//动画
}
