/*
 * Describes one emoji entry with its name, image and animation addresses, category and sort order.
 */
package com.android.ralrorex.sevenle.network.bean;

public class ChatEnjoyBean {

    /**
     * "emName":"emName",
     * "emUrl":"emUrl",
     * "animUrl":"animUrl",
     * "categoryId":1,
     * "sort":1
     */

    public int id;
    public String emName;
    public String emUrl;
    public String animUrl;
    public int categoryId;
    public int sort;
    /**
     * Not among the documented sample keys; a new instance starts as false.
     */
    public boolean select;
}
