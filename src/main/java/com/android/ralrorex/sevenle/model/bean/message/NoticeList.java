/*
 * Serializable summary of one notice type: its time, unread count and a short content preview.
 */
package com.android.ralrorex.sevenle.model.bean.message;

import java.io.Serializable;

public class NoticeList implements Serializable {
    public int noticeType;
    public String noticeTime;
    public int unreadNum;
    public String contentIntro;
}
