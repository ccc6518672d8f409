/*
 * A plain holder for a room member's id, nickname, avatar URL, sex and charm. Unlike the other
 * beans in this package, it does not implement Serializable.
 */
package com.module.tools.im.chat_room.bean;

/**
 * Info of a user in a room
 */
public class ESRoomUserInfo {
    public long userId;
    public String nickName;
    public String thumbIconURL;
    public int sex;
    public int charm;

    /**
     * Leaves charm at 0, so a user created this way cannot be told apart from one whose charm
     * really is 0.
     */
    public ESRoomUserInfo(long userId, String nickName, String thumbIconURL, int sex) {
        this.userId = userId;
        this.nickName = nickName;
        this.thumbIconURL = thumbIconURL;
        this.sex = sex;
    }

    public ESRoomUserInfo(long userId, String nickName, String thumbIconURL, int sex, int charm) {
        this.userId = userId;
        this.nickName = nickName;
        this.thumbIconURL = thumbIconURL;
        this.sex = sex;
        this.charm = charm;
    }
}
