/*
 * Serializable holder for an activity entry's cover image address, intro, title, creation time and
 * link address.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;

public class ActivityInfo implements Serializable {
    public String coverURL;
    public String intro;
    public String title;
    public String createTime;
    public String linkUrl;
}
