package com.android.ralrorex.sevenle.model.bean.message.request;

/**
 * Request body with a user id, an order number, an image description and an array of image
 * strings.
 */
public class HttpRequestQuitOrder {

    public int userId;
    public String orderNo;
    public String imgDec;
    public String[] imgList;

}
