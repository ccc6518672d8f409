package com.android.ralrorex.sevenle.network.bean;

/**
 * Field names must match the snake_case JSON keys, since renaming them breaks parsing.
 */
public class PayExtra {
    public String wx_app_id; //  wx app id
    public String mer_app_id; //  小程序微信intact提供
    public String gh_ori_id; //  gh_ori_id 小程序原始id
    public String path_url; // path_url   小程序唯一路径
    public String buyer_id; //  buyer_id  小程序微信 openId
    public int miniProgramType;
}
