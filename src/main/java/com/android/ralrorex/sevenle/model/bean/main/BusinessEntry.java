/*
 * Plain data holder for one first-level entry: an int id, a display name, an icon address and a
 * link address.
 */
package com.android.ralrorex.sevenle.model.bean.main;

/**===============================================
 * 一级入口
 ================================================*/
public class BusinessEntry {

    public int id;
    public String name;
    public String iconUrl;
    public String linkUrl;

}
