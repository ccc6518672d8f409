/*
 * String attributes of a chat frame: an id, zip and static image addresses, a font colour and a
 * duration.
 */
package com.android.ralrorex.sevenle.model.bean.message;

public class ChatFrameAttr {

    public String uniqueId;
    public String zipUrl;
    public String fontColor;
    public String staticUrl;
    public String duration;

}
