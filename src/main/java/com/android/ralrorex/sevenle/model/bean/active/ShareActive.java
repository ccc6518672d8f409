/*
 * Share payload for an activity: title, content, share link and jump link.
 */
package com.android.ralrorex.sevenle.model.bean.active;

/**
 * 活动分享
 */

public class ShareActive {

    public String shareTitle;

    public String shareContent;

    public String shareUrl;

    public String jumpUrl;
}
