/*
 * Serializable notice body with creation time, title and content, all strings.
 */
package com.android.ralrorex.sevenle.model.bean.message;

import java.io.Serializable;

public class NoticeData implements Serializable {
    public String createTime;
    public String title;
    public String content;
}
