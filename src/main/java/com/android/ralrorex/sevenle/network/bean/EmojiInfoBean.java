/*
 * Serializable pair of an emoji's name and its animation address.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;

public class EmojiInfoBean implements Serializable {
    public String emName;//表情名称
    public String animURL;//表情动画地址
}
