/*
 * Wearable item listed by HttpResponseBgadList: name, category, URLs, type, code, description and
 * an int isWear flag.
 */
package com.android.ralrorex.sevenle.model.bean.user;

public class WearBg {
    public String name;
    public String category;
    public String url;
    public String iconUrl;
    public String type;
    public int isWear;
    public String code;
    public String description;
}
