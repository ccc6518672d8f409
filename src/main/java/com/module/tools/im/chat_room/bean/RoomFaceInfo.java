/*
 * A Serializable pair of an emoji index and a seat index, both kept as Strings.
 */
package com.module.tools.im.chat_room.bean;

import java.io.Serializable;

public class RoomFaceInfo implements Serializable {
    public String emojiIndex;//表情索引
    public String seatIndex;

    public RoomFaceInfo(String emojiIndex, String seatIndex) {
        this.emojiIndex = emojiIndex;
        this.seatIndex = seatIndex;
    }
}
